// Stand-in for com.google.android.ump.ConsentForm of Google's User Messaging Platform SDK
// (user-messaging-platform), which the registry does not serve. The form is a dialog with one
// question; the answer is stored as the consent status and as the IAB TCF consent strings that apps
// read from the default preferences.
package com.google.android.ump

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

interface ConsentForm {
    fun show(activity: Activity, onConsentFormDismissed: OnConsentFormDismissedListener)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

internal class DialogConsentForm : ConsentForm {
    override fun show(activity: Activity, onConsentFormDismissed: ConsentForm.OnConsentFormDismissedListener) {
        AlertDialog.Builder(activity)
            .setTitle("Personalised ads")
            .setMessage("May this app and its ad vendors use your data to show and measure ads?")
            .setPositiveButton("Consent") { _, _ -> store(activity, true) }
            .setNegativeButton("Do not consent") { _, _ -> store(activity, false) }
            .setOnDismissListener { onConsentFormDismissed.onConsentFormDismissed(null) }
            .show()
    }

    /** One answer for every TCF purpose and every vendor up to Google's id, 755. */
    private fun store(activity: Activity, consent: Boolean) {
        StoredConsentInformation(activity).consentStatus = ConsentInformation.ConsentStatus.OBTAINED
        val bit = if (consent) "1" else "0"
        // Unlike the SDK, no IABTCF_TCString is written, so code reading that key finds nothing.
        activity.getSharedPreferences("${activity.packageName}_preferences", Context.MODE_PRIVATE).edit()
            .putInt("IABTCF_gdprApplies", 1)
            .putString("IABTCF_PurposeConsents", bit.repeat(PURPOSES))
            .putString("IABTCF_VendorConsents", bit.repeat(VENDORS))
            .apply()
    }

    private companion object {
        const val PURPOSES = 11
        const val VENDORS = 755
    }
}
