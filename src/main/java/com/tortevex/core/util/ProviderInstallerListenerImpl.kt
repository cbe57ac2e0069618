package com.tortevex.core.util

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller

/** Listener for security provider updates, which shows an error notification
 * when the install failure is resolvable by the user. */
internal class ProviderInstallerListenerImpl(private val context: Context) :
    ProviderInstaller.ProviderInstallListener {
    override fun onProviderInstalled() {
        // No need to do anything.
    }

    /**
     * Only errors the user can resolve get a notification; others are dropped, and the intent is
     * unused.
     */
    override fun onProviderInstallFailed(errorCode: Int, intent: Intent?) {
        val availability = GoogleApiAvailability.getInstance()
        if (availability.isUserResolvableError(errorCode)) {
            availability.showErrorNotification(context, errorCode)
        }
    }
}
