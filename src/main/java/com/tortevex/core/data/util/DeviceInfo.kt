/*
 * Collects device, OS and language details once at construction, from Build constants, the default
 * Locale and the application Context.
 */
package com.tortevex.core.data.util

import android.content.Context
import android.os.Build
import com.tortevex.core.util.isTablet
import com.tortevex.fitify.data.entity.DeviceOs
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

data class DeviceInfo @Inject constructor(
    @ApplicationContext private val context: Context
) {

    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val osCode = DeviceOs.ANDROID.code
    /**
     * Upper-cases only the first character of the OS code and keeps the rest unchanged.
     */
    val os = osCode.replaceFirstChar { it.uppercase(Locale.ROOT) }
    val osVersion: String = Build.VERSION.RELEASE
    /**
     * This is the three-letter ISO 639-2 code, such as "eng", not the two-letter form.
     */
    val language: String = Locale.getDefault().isO3Language
    val deviceFamily = if (context.isTablet()) DEVICE_TABLET else DEVICE_PHONE

    private companion object {
        const val DEVICE_TABLET = "tablet"
        const val DEVICE_PHONE = "phone"
    }
}
