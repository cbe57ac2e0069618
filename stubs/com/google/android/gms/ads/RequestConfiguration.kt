// Stand-in for com.google.android.gms.ads.RequestConfiguration of Google Mobile Ads
// (play-services-ads), which the registry does not serve: the settings applied to every ad request.
package com.google.android.gms.ads

class RequestConfiguration private constructor(val tagForUnderAgeOfConsent: Int) {

    fun toBuilder(): Builder = Builder().setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent)

    class Builder {
        private var tagForUnderAgeOfConsent = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED

        fun setTagForUnderAgeOfConsent(tag: Int): Builder = apply { tagForUnderAgeOfConsent = tag }

        fun build() = RequestConfiguration(tagForUnderAgeOfConsent)
    }

    companion object {
        const val TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1
        const val TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0
        const val TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1
    }
}
