// Stand-in for com.google.android.ump.UserMessagingPlatform of Google's User Messaging Platform SDK
// (user-messaging-platform), which the registry does not serve. The consent form is shown on this
// device; there is no message server.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = StoredConsentInformation(context)

    @JvmStatic
    fun loadConsentForm(
        context: Context,
        onConsentFormLoadSuccess: OnConsentFormLoadSuccessListener,
        onConsentFormLoadFailure: OnConsentFormLoadFailureListener,
    ) {
        // Always succeeds here; the SDK calls the failure listener when the form cannot be loaded.
        Handler(Looper.getMainLooper()).post { onConsentFormLoadSuccess.onConsentFormLoadSuccess(DialogConsentForm()) }
    }

    /** Shows the form only while consent is required; otherwise reports a dismissal at once. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(
        activity: Activity,
        onConsentFormDismissed: ConsentForm.OnConsentFormDismissedListener,
    ) {
        if (getConsentInformation(activity).consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            DialogConsentForm().show(activity, onConsentFormDismissed)
        } else {
            onConsentFormDismissed.onConsentFormDismissed(null)
        }
    }

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }
}
