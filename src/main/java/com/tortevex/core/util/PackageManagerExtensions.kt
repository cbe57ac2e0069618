package com.tortevex.core.util

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * getApplicationInfo with the flags in the form each Android version takes.
 */
fun PackageManager.applicationInfo(packageName: String, flags: Int): ApplicationInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From API 33 the int flags are wrapped in ApplicationInfoFlags, which takes a long.
        getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    } else {
        // Below API 33 only the int overload exists.
        @Suppress("DEPRECATION")
        getApplicationInfo(packageName, flags)
    }

/**
 * getPackageInfo with the flags in the form each Android version takes.
 */
fun PackageManager.packageInfo(packageName: String, flags: Int): PackageInfo =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Same split as applicationInfo, using PackageInfoFlags from API 33.
        getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        @Suppress("DEPRECATION")
        getPackageInfo(packageName, flags)
    }
