/*
 * Sets the Mobile Ads SDK's under-age-of-consent tag from the user's age and then starts the SDK,
 * doing both at most once per AdsInitializer instance.
 */
package com.tortevex.ads

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

private const val UNDER_AGE_LIMIT = 18

@Singleton
class AdsInitializer @Inject constructor() {
    private val isInitialized = AtomicBoolean(false)

    fun initializeAds(context: Context, userAge: Int?) {
        // getAndSet returns the previous value, so only the first caller, even across threads,
        // gets false here; the flag is already true before the SDK calls run, so later calls are
        // ignored.
        if (isInitialized.getAndSet(true).not()) {
            // The tag is set before initialize, so it is already in place when the SDK starts.
            MobileAds.setRequestConfiguration(
                MobileAds.getRequestConfiguration().toBuilder()
                    .setTagForUnderAgeOfConsent(
                        when {
                            userAge == null -> {
                                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED
                            }
                            // The limit is exclusive: age 17 is tagged under age, and age 18 is
                            // not.
                            userAge < UNDER_AGE_LIMIT -> {
                                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
                            }
                            else -> {
                                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE
                            }
                        }
                    )
                    .build()
            )

            MobileAds.initialize(context)
        }
    }
}
