// Stand-in for com.google.android.ump.ConsentInformation of Google's User Messaging Platform SDK
// (user-messaging-platform), which the registry does not serve. The consent state is kept on the
// device, as the consent form left it.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

interface ConsentInformation {
    val consentStatus: Int
    val privacyOptionsRequirementStatus: PrivacyOptionsRequirementStatus

    fun canRequestAds(): Boolean

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccess: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailure: OnConsentInfoUpdateFailureListener,
    )

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    enum class PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}

/** Keeps the consent status and the privacy-options requirement in the app's own preferences. */
internal class StoredConsentInformation(context: Context) : ConsentInformation {
    private val preferences = context.getSharedPreferences("user_messaging_platform", Context.MODE_PRIVATE)

    override var consentStatus: Int
        get() = preferences.getInt(KEY_STATUS, ConsentInformation.ConsentStatus.UNKNOWN)
        set(value) = preferences.edit().putInt(KEY_STATUS, value).apply()

    override var privacyOptionsRequirementStatus: ConsentInformation.PrivacyOptionsRequirementStatus
        get() = ConsentInformation.PrivacyOptionsRequirementStatus.valueOf(
            preferences.getString(KEY_PRIVACY_OPTIONS, null)
                ?: ConsentInformation.PrivacyOptionsRequirementStatus.UNKNOWN.name
        )
        set(value) = preferences.edit().putString(KEY_PRIVACY_OPTIONS, value.name).apply()

    override fun canRequestAds(): Boolean = consentStatus == ConsentInformation.ConsentStatus.OBTAINED ||
        consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED

    /**
     * Users tagged under the age of consent are not asked; everyone else is asked once through the
     * consent form and may change the answer later through the privacy options.
     */
    override fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
    ) {
        if (params.isTagForUnderAgeOfConsent) {
            consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
            privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
        } else {
            // Anyone not tagged under age is asked here; the SDK asks only where its server
            // requires it.
            if (consentStatus != ConsentInformation.ConsentStatus.OBTAINED) {
                consentStatus = ConsentInformation.ConsentStatus.REQUIRED
            }
            privacyOptionsRequirementStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        }
        // Failure is never reported here; the SDK reports it when its server cannot be reached.
        Handler(Looper.getMainLooper()).post { onConsentInfoUpdateSuccess.onConsentInfoUpdateSuccess() }
    }

    private companion object {
        const val KEY_STATUS = "consent_status"
        const val KEY_PRIVACY_OPTIONS = "privacy_options_requirement"
    }
}
