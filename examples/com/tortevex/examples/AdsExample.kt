/*
 * Drives the ad flow on a Robolectric activity in the order a screen would use it: consent is
 * requested and accepted through the dialog that appears, then a banner, an interstitial and a
 * rewarded ad are requested through the same consent manager. Each step only queues work on the
 * main looper, so each one is followed by idle(). Results are printed, not asserted.
 */
package com.tortevex.examples

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.tortevex.ads.banner.AdaptiveBannerAdManager
import com.tortevex.ads.interstitial.InterstitialAdManager
import com.tortevex.ads.rewarded.RewardedAdManager
import com.tortevex.common.R
import com.tortevex.common.util.AdsConsentManagerGetter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog

/** Consent first, then a banner, an interstitial and a rewarded ad, as a screen of the program would ask for them. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AdsExample {

    /**
     * Runs the tasks already due on the paused main looper; idle() does not move the clock, so
     * delayed tasks stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun consentThenBannerInterstitialAndRewarded() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bannerContainer = FrameLayout(activity)
        activity.setContentView(bannerContainer)

        // the consent form stand-in is a dialog: the user agrees
        val consent = AdsConsentManagerGetter.getInstance()
        consent.checkOrRequestConsentAndInitAds(activity)
        idle()
        // The code relies on the latest alert dialog being the one the consent request opened once
        // the looper ran. Its positive button accepts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        println("consent: ${consent.adConsentStatusFlow.value}, ads may be requested: ${consent.canRequestAds(activity)}")

        AdaptiveBannerAdManager(consent).showBannerAdIfConsent(activity, bannerContainer, R.string.example_ad_unit_id)
        // Width is exactly 1080 px. A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0, and
        // layout then fixes the container at 1080 by 200.
        bannerContainer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        bannerContainer.layout(0, 0, 1080, 200)
        val banner = bannerContainer.getChildAt(0) as AdView
        // Set before the looper is idled, so anything the load posts runs with this listener in
        // place. getAdSize()!! throws when the banner has no size.
        banner.adListener = object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) = println("banner ${banner.adUnitId} ${banner.getAdSize()!!.width}x${banner.getAdSize()!!.height}: ${error.message}")
        }
        idle()

        val interstitial = InterstitialAdManager(consent)
        interstitial.loadInterstitialAdIfConsent(activity, R.string.example_ad_unit_id)
        idle()
        // The template is evaluated left to right, so readiness is read before the show call.
        println("interstitial ready: ${interstitial.isAdReady()}, shown: ${interstitial.showInterstitialAdIfLoaded(activity)}")

        RewardedAdManager(consent).loadRewardedAdIfConsent(
            activity, R.string.example_ad_unit_id,
            onSuccess = { println("rewarded ad loaded") },
            onFailed = { println("rewarded ad: none loaded") },
        )
        idle()
    }
}
