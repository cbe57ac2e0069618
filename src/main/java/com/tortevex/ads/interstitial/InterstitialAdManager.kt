/*
 * Keeps at most one loaded interstitial ad in the ad field, shared by the load and show paths.
 * Loading runs only when the consent manager allows ad requests; a successful load stores the ad,
 * and a failed load is only logged. Showing puts a full-screen callback on the stored ad and then
 * shows it. Dismissal or a failure to show clears that callback and the field, so each shown ad
 * needs a fresh load first.
 */
package com.tortevex.ads.interstitial

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.tortevex.ads.consent.AdsConsentManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import javax.inject.Inject
import timber.log.Timber

class InterstitialAdManager @Inject constructor(
    private val adsConsentManager: AdsConsentManager
) {

    private var ad: InterstitialAd? = null

    /**
     * Pre-loads an interstitial ad if the user's consent allows requesting ads
     */
    fun loadInterstitialAdIfConsent(context: Context, @StringRes adUnitIdRes: Int) {
        // Without consent it returns with no callback and no log, so the field keeps whatever ad
        // it held.
        if (!adsConsentManager.canRequestAds(context)) return

        InterstitialAd.load(
            context.applicationContext,
            context.getString(adUnitIdRes),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // A later successful load replaces any stored ad that was never shown.
                    ad = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Timber.e("Ad failed to load: ${loadAdError.message}")
                }
            },
        )
    }

    /**
     * Shows the pre-loaded ad
     * @param onClosed Called when ad gets closed or when showing failed
     * @return true if a loaded ad was shown
     */
    fun showInterstitialAdIfLoaded(
        activity: Activity,
        onOpened: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null,
    ): Boolean {
        // With no stored ad, neither callback runs and the result is false.
        return ad?.run {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    onOpened?.invoke()
                }

                override fun onAdDismissedFullScreenContent() {
                    ad?.fullScreenContentCallback = null
                    ad = null
                    onClosed?.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    ad?.fullScreenContentCallback = null
                    ad = null
                    onClosed?.invoke()
                }
            }
            show(activity)
            // True means show was called; a later show failure still reaches onClosed.
            true
        } ?: false
    }

    /**
     * Removes full screen content callback
     */
    fun removeFullScreenContentCallback() {
        // The ad stays stored, but dismissing it will no longer clear the field.
        ad?.fullScreenContentCallback = null
    }

    /**
     * Checks if we have an ad ready to display
     */
    fun isAdReady(): Boolean = ad != null
}
