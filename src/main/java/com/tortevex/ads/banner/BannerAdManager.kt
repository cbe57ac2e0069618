/*
 * Loads a banner into an AdView the caller supplies, but only when consent allows requests, and
 * reports the result through optional callbacks.
 */
package com.tortevex.ads.banner

import android.content.Context
import com.tortevex.ads.consent.AdsConsentManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import javax.inject.Inject

class BannerAdManager @Inject constructor(
    private val adsConsentManager: AdsConsentManager
) {

    fun loadBannerAdIfConsent(
        context: Context,
        adView: AdView,
        adLoaded: (() -> Unit)? = null,
        adLoadFailed: (() -> Unit)? = null
    ) {
        // Without consent nothing is loaded and neither callback fires.
        if (adsConsentManager.canRequestAds(context)) {
            // Each call replaces any listener already on this AdView; a null callback means that
            // outcome is ignored.
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    adLoaded?.invoke()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    adLoadFailed?.invoke()
                }
            }
            // The listener is attached before the load starts, so the load's outcome reaches it.
            adView.loadAd(AdRequest.Builder().build())
        }
    }
}
