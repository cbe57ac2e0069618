package com.tortevex.core.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Check if permission is granted. */
fun Fragment.isPermissionGranted(permissionString: String) =
    ContextCompat.checkSelfPermission(
        requireContext(),
        permissionString
    ) == PackageManager.PERMISSION_GRANTED

/** Check if permission is granted. */
fun Context.isPermissionGranted(permissionString: String) =
    ContextCompat.checkSelfPermission(
        this,
        permissionString
    ) == PackageManager.PERMISSION_GRANTED

/**
 * Must be called before the fragment is created, because registerForActivityResult rejects
 * registration after that; launch the returned launcher with the permission string.
 */
fun Fragment.activityPermissionResultCallback(
    onGranted: () -> Unit = {},
    onDenied: () -> Unit = {},
) =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            // Permission is granted. Continue the action or workflow in your
            // app.
            onGranted()
        } else {
            // Runs for any non-granted result, including a dismissed dialog.
            onDenied()
        }
    }
