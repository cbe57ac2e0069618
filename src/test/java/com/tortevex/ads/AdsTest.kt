/*
 * Robolectric tests of the ads initializer, the consent manager and the rewarded ad manager, all
 * run against one real activity. A test answers the consent form by clicking the alert dialog's
 * buttons and idles the main looper between steps. MobileAds.initializeCount is compared with its
 * value at the start of each test rather than assumed to be zero. Conscrypt is switched off for
 * the run.
 */
package com.tortevex.ads

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.tortevex.ads.consent.AdsConsentManager
import com.tortevex.ads.consent.AdsConsentManager.ConsentStatus
import com.tortevex.ads.rewarded.RewardedAdManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowAlertDialog

// Plain JUnit tests in the same JVM leave android.os.Build unloadable outside the sandbox, which
// Conscrypt's set-up reads; these tests need no TLS provider.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AdsTest {

    /**
     * A Robolectric activity driven through setup(), so it is created, started and resumed before
     * each test uses it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Runs the work queued on the main looper, so the consent callbacks and dialogs take effect
     * before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Asks for consent and answers the consent form with the given button. */
    private fun consentManagerAnswering(button: Int): AdsConsentManager {
        val manager = AdsConsentManager(AdsInitializer())
        manager.checkOrRequestConsentAndInitAds(activity)
        // Lets the consent form appear, so getLatestAlertDialog returns it.
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        // Lets the answer be processed before the manager's status is read.
        idle()
        return manager
    }

    @Test
    fun initializerRunsOnceAndTagsUnderAgeUsers() {
        val initializer = AdsInitializer()
        val before = MobileAds.initializeCount
        initializer.initializeAds(activity, 16)
        initializer.initializeAds(activity, 30)
        // Two calls raise the count by only one. The second call does not initialize again, and
        // its age of 30 leaves the under-age tag that the first call's age of 16 set.
        assertEquals(before + 1, MobileAds.initializeCount)
        assertEquals(
            RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE,
            MobileAds.getRequestConfiguration().tagForUnderAgeOfConsent,
        )
    }

    @Test
    fun consentGivenInTheFormStartsAds() {
        val before = MobileAds.initializeCount
        val manager = AdsConsentManager(AdsInitializer())
        // A fresh manager that has not asked yet reports UNKNOWN and cannot request ads.
        assertEquals(ConsentStatus.UNKNOWN, manager.adConsentStatusFlow.value)
        assertFalse(manager.canRequestAds(activity))

        // Answers yes through a second manager. The first manager's later check finds the stored
        // answer and reaches CONSENT_ALREADY_OBTAINED without a form.
        val answered = consentManagerAnswering(DialogInterface.BUTTON_POSITIVE)
        assertEquals(ConsentStatus.CONSENT_NEWLY_OBTAINED, answered.adConsentStatusFlow.value)
        assertTrue(answered.canRequestAds(activity))
        assertTrue(answered.isAdsPrivacyOptionsRequired(activity))
        // Only the answering manager's initializer has started ads at this point, so the count
        // rose by exactly one.
        assertEquals(before + 1, MobileAds.initializeCount)

        // Asked again, the stored answer lets ads start without the form.
        manager.checkOrRequestConsentAndInitAds(activity)
        idle()
        assertEquals(ConsentStatus.CONSENT_ALREADY_OBTAINED, manager.adConsentStatusFlow.value)
    }

    @Test
    fun declinedNeededConsentIsReported() {
        val manager = consentManagerAnswering(DialogInterface.BUTTON_NEGATIVE)
        var notGiven = 0
        // Declining the needed consent makes handleUsersConsent call the callback once. The status
        // afterwards is CONSENT_ALREADY_OBTAINED, because the form was answered.
        runBlocking { manager.handleUsersConsent(activity) { notGiven++ } }
        assertEquals(1, notGiven)
        assertEquals(ConsentStatus.CONSENT_ALREADY_OBTAINED, manager.adConsentStatusFlow.value)
    }

    @Test
    fun rewardedAdFailsAtOnceWithoutConsent() {
        val manager = RewardedAdManager(AdsConsentManager(AdsInitializer()))
        var failed = 0
        // No consent has been asked for, so onFailed runs at once during the call, with no looper
        // idle.
        manager.loadRewardedAdIfConsent(activity, 0, onSuccess = {}, onFailed = { failed++ })
        assertEquals(1, failed)
    }

    @Test
    fun rewardedAdShowsOnce() {
        val manager = RewardedAdManager(consentManagerAnswering(DialogInterface.BUTTON_POSITIVE))
        manager.loadRewardedAdIfConsent(activity, R.string.example_ad_unit_id, onSuccess = {}, onFailed = {})
        // The ad network answers no fill here, so the load's own callback is handed an ad.
        val callback = RewardedAdManager::class.java.getDeclaredField("adLoadCallback")
            .apply { isAccessible = true }.get(manager) as RewardedAdLoadCallback
        var shows = 0
        // A fake ad that counts its show calls in place of showing anything.
        callback.onAdLoaded(object : RewardedAd() {
            override var fullScreenContentCallback: FullScreenContentCallback? = null
            override fun show(activity: Activity, listener: OnUserEarnedRewardListener) { shows++ }
        })
        manager.showRewardedAdIfLoaded(activity) {}
        manager.showRewardedAdIfLoaded(activity) {}
        // Two show calls show the ad once: after the first show, no loaded ad remains for the
        // second.
        assertEquals(1, shows)
    }
}
