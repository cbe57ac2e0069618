/*
 * Gathers ad consent through Google's User Messaging Platform, starts ads once consent allows ad
 * requests, and publishes the outcome as a ConsentStatus state flow.
 * checkOrRequestConsentAndInitAds must run first: it refreshes consent info, shows the consent
 * form when needed, initializes ads and sets the flow. handleUsersConsent suspends on that flow
 * until consent counts as obtained. It then reads the stored consent strings and may reopen the
 * privacy options form or call its callback.
 */
package com.tortevex.ads.consent

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.tortevex.ads.AdsInitializer
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Ages below this tag the request as under the age of consent: age 17 is tagged, age 18 is not,
 * and a null age is never tagged.
 */
private const val UNDER_AGE_LIMIT = 18

// --- ⬇️ Related to needed consent only ⬇️ --- //

private const val GOOGLE_VENDOR_ID = 754
/**
 * Zero-based character index checked in the purpose consent string.
 */
private const val NEEDED_PURPOSE_ID = 0
/**
 * Preference keys holding the stored purpose and vendor consent strings, each made of '0' and '1'
 * characters.
 */
private const val SP_KEY_PURPOSE_CONSENT = "IABTCF_PurposeConsents"
private const val SP_KEY_VENDORS_CONSENT = "IABTCF_VendorConsents"

@Singleton
class AdsConsentManager @Inject constructor(
    private val adsInitializer: AdsInitializer
) {
    private val _adConsentStatusFlow = MutableStateFlow(ConsentStatus.UNKNOWN)
    val adConsentStatusFlow: StateFlow<ConsentStatus> = _adConsentStatusFlow.asStateFlow()
    /**
     * Preferences file named after the package plus "_preferences"; isNeededConsentGiven reads the
     * consent strings from it.
     */
    private val Context.consentDataSP: SharedPreferences
        get() {
            return getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        }


    fun checkOrRequestConsentAndInitAds(activity: Activity, userAge: Int? = null) {
        val appContext: Context = activity.applicationContext
        val ageUnderConsentLimit = userAge != null && userAge < UNDER_AGE_LIMIT
        val params: ConsentRequestParameters = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(ageUnderConsentLimit)
            .build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // Stored consent already allows ads, so they start without a form and the status
                // records that consent was not newly given.
                if (consentInformation.canRequestAds()) {
                    adsInitializer.initializeAds(appContext, userAge)
                    _adConsentStatusFlow.value = ConsentStatus.CONSENT_ALREADY_OBTAINED
                } else {
                    // The callback runs even when loading or showing fails, so canRequestAds is
                    // checked again either way and the flow always ends in a final status.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                        formError?.let {
                            Timber.e("Failed gathering UMP consent -> ${formError.errorCode}: ${formError.message}")
                        }
                        if (consentInformation.canRequestAds()) {
                            adsInitializer.initializeAds(appContext, userAge)
                            _adConsentStatusFlow.value = ConsentStatus.CONSENT_NEWLY_OBTAINED
                        } else {
                            _adConsentStatusFlow.value = ConsentStatus.CONSENT_NOT_OBTAINED
                        }
                    }
                }
            },
            { formError ->
                Timber.e("Failed gathering UMP consent -> ${formError.errorCode}: ${formError.message}")
                // Ads stay uninitialized here, and handleUsersConsent keeps suspending because
                // this status does not count as obtained.
                _adConsentStatusFlow.value = ConsentStatus.CONSENT_NOT_OBTAINED
            }
        )
    }


    suspend fun handleUsersConsent(activity: Activity, onConsentNotGiven: () -> Unit) {
        // Suspends until a consent check publishes an obtained status, so this never returns if
        // consent is never obtained.
        val consentStatus = adConsentStatusFlow.first { it.isObtained }

        // Enable an options entry point to change ad consent
        if (isAdsPrivacyOptionsRequired(activity) && !isNeededConsentGiven(activity)) {
            if (consentStatus == ConsentStatus.CONSENT_ALREADY_OBTAINED) {
                // For returning users the options form reopens, and the callback fires only if the
                // needed consent is still missing after dismissal.
                showAdsPrivacyOptionsForm(activity) {
                    if (!isNeededConsentGiven(activity)) {
                        onConsentNotGiven()
                    }
                }
            } else if (consentStatus == ConsentStatus.CONSENT_NEWLY_OBTAINED) {
                // At this point user has given consent first time, so we are already a step ahead!
                _adConsentStatusFlow.value = ConsentStatus.CONSENT_ALREADY_OBTAINED
                // The consent form was just shown, so no second form appears; switching the status
                // to already obtained makes a later call take the options-form branch.
                onConsentNotGiven()
            }
        }
    }

    fun isAdsPrivacyOptionsRequired(context: Context): Boolean {
        return UserMessagingPlatform.getConsentInformation(context).let {
            it.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        }
    }


    /**
     * The callback runs after the form closes, with or without a show error, but never when
     * loading fails.
     */
    fun showAdsPrivacyOptionsForm(activity: Activity, onDismiss: (() -> Unit)? = null) {
        UserMessagingPlatform.loadConsentForm(activity,
            { consentForm ->
                consentForm.show(activity) { formError ->
                    formError?.let {
                        Timber.e("Failed showing ads privacy options form -> ${formError.errorCode}: ${formError.message}")
                    }
                    onDismiss?.invoke()
                }
            },
            { formError ->
                Timber.e("Failed loading ads privacy options form -> ${formError.errorCode}: ${formError.message}")
            }
        )
    }

    fun canRequestAds(context: Context): Boolean =
        UserMessagingPlatform.getConsentInformation(context).canRequestAds()


    // --- ⬇️ Related to needed consent only ⬇️ --- //

    private fun isNeededConsentGiven(context: Context): Boolean {
        val sharedPreferences = context.consentDataSP
        val purposeConsent =
            sharedPreferences.getString(SP_KEY_PURPOSE_CONSENT, null)
        val vendorConsent = sharedPreferences.getString(SP_KEY_VENDORS_CONSENT, null)

        // Both strings must exist; then the purpose and vendor characters must each be '1'. For
        // example, purpose "1011" with a vendor string shorter than 755 characters gives false,
        // because getOrNull returns null.
        var needsAdsConsent = purposeConsent != null && vendorConsent != null

        // Check purpose.
        if (needsAdsConsent) {
            needsAdsConsent = purposeConsent?.getOrNull(NEEDED_PURPOSE_ID) == '1'
        }

        // Check vendor
        if (needsAdsConsent) {
            needsAdsConsent = vendorConsent?.getOrNull(GOOGLE_VENDOR_ID) == '1'
        }

        return needsAdsConsent
    }

    enum class ConsentStatus {
        UNKNOWN,
        CONSENT_ALREADY_OBTAINED,
        CONSENT_NEWLY_OBTAINED,
        CONSENT_NOT_OBTAINED;

        /**
         * Only the two obtained states count; UNKNOWN and CONSENT_NOT_OBTAINED keep
         * handleUsersConsent waiting.
         */
        val isObtained: Boolean
            get() = this == CONSENT_NEWLY_OBTAINED || this == CONSENT_ALREADY_OBTAINED
    }
}
