package com.tortevex.ads.appopen

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.tortevex.ads.consent.AdsConsentManager
import com.tortevex.core.util.orTrue
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * Internal class for loading and showing app open ads.
 */
class AppOpenAdManager @Inject constructor(
    private val adsConsentManager: AdsConsentManager
) {

    /**
     * These fields are per instance, while the last-display time is shared across all instances.
     */
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var isShowingAd = false

    /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
    private var adLoadTime: Instant? = null

    /**
     * Shows the ad, or loads one if none is available, when consent allows requesting ads.
     */
    fun showOrLoadAdIfConsent(activity: Activity, @StringRes openAdsUnitIdRes: Int) {
        // Without consent nothing is shown or loaded.
        if (adsConsentManager.canRequestAds(activity)) {
            showOrLoadAdAfterConsent(activity, openAdsUnitIdRes)
        }
    }

    private fun showOrLoadAdAfterConsent(activity: Activity, @StringRes openAdsUnitIdRes: Int) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            return
        }

        // Do not show an ad if one was displayed recently.
        if (!shouldShowAd()) {
            // Skipping here also prevents a load, so no ad is fetched during the one-hour
            // cool-down.
            return
        }
        val appContext = activity.applicationContext
        // If the app open ad is not available yet, load the ad.
        if (!isAdAvailable()) {
            // The application context is passed so the pending load does not hold the activity.
            loadAd(appContext, openAdsUnitIdRes)
            return
        }

        // The callback is attached before show so that dismissal or failure always clears the ad
        // and lets a new one load.
        appOpenAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    appOpenAd = null
                    isShowingAd = false

                    // This load returns early while the one-hour cool-down started at show time is
                    // still running, so dismissal does not immediately fetch the next ad.
                    loadAd(appContext, openAdsUnitIdRes)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    isShowingAd = false
                    // Nothing was displayed, so the cool-down stamped at show time does not hold.
                    timeOfLastAdDisplayed = null

                    loadAd(appContext, openAdsUnitIdRes)
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                }
            }
        // Both flags are set before show, so a second call made while the ad is opening returns
        // early.
        isShowingAd = true
        timeOfLastAdDisplayed = now()
        appOpenAd?.show(activity)
    }

    /** Request an ad. */
    private fun loadAd(context: Context, @StringRes openAdsUnitIdRes: Int) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable() || !shouldShowAd()) {
            return
        }

        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context, context.getString(openAdsUnitIdRes), request,
            object : AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    // adLoadTime is not reset on failure, so a null adLoadTime with a non-null ad
                    // cannot arise.
                    isLoadingAd = false
                    adLoadTime = now()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                }
            })
    }

    /** Check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
        // An ad loaded at 10:00 counts as available until just before 14:00; after that a new load
        // replaces it.
        return appOpenAd != null && wasAdLoadLessThanNHoursAgo(HOURS_TO_RELOAD_AD)
    }

    /** Check if ad was loaded less than n hours ago. */
    private fun wasAdLoadLessThanNHoursAgo(numHours: Int): Boolean {
        // A missing load time counts as fresh.
        return adLoadTime?.let { loadTime ->
            now() - loadTime < numHours.toDuration(DurationUnit.HOURS)
        }.orTrue()
    }

    fun isShowingAd(): Boolean {
        return isShowingAd
    }

    companion object {

        private const val HOURS_TO_RELOAD_AD = 4
        /**
         * Kept in the companion object so the one-hour spacing holds across every manager
         * instance.
         */
        private var timeOfLastAdDisplayed: Instant? = null

        private fun now(): Instant = Clock.System.now()

        /**
         * Utility method that checks if enough time has passed since the last ad displayed.
         */
        private fun shouldShowAd(): Boolean {
            // With no earlier display this is true; otherwise at least one full hour must have
            // passed since the last show.
            return timeOfLastAdDisplayed?.let { lastTime ->
                lastTime < now() - 1.toDuration(DurationUnit.HOURS)
            }.orTrue()
        }
    }
}
