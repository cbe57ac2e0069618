/*
 * Checks three utility behaviours against Robolectric's application context: skill values clamped
 * to 0..10, the premium helper driven by the in-memory PlayStore, and the subject of the feedback
 * mail. The premium test runs in two phases on one helper instance. First it reconnects with an
 * empty store and expects nothing. Then it seeds the store and reconnects, expecting the price and
 * premium state to arrive. PlayStore state is cleared after every test, so each test starts from
 * an empty store.
 */
package com.tortevex.common.util

import android.app.Activity
import android.content.Intent
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PremiumAndPreferencesTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * PlayStore is used through static calls, so whatever a test adds would otherwise still be
     * present in the next test.
     */
    @After
    fun clearStore() = PlayStore.clear()

    @Test
    fun skillStaysWithinZeroToTen() {
        val prefs = PreferenceUtils(context)
        // An id with no stored value reads as 5, and updateSkill returns the clamped sum: 5+2=7,
        // then 7+8=15 becomes 10, then 10-30=-20 becomes 0.
        assertEquals(5, prefs.getSkill(990))
        assertEquals(7, prefs.updateSkill(990, 2))
        assertEquals(10, prefs.updateSkill(990, 8))
        assertEquals(0, prefs.updateSkill(990, -30))
        prefs.setSkill(991, 4)
        assertEquals(4, prefs.getSkill(991))
        // Setting id 991 leaves id 990 at the 0 it was clamped to, so each id keeps its own value.
        assertEquals(0, prefs.getSkill(990))
    }

    @Test
    fun premiumStaysUnpaidWithoutAPurchase() {
        val helper = PremiumHelperFactory.getInstance(context)
        val events = ArrayList<Boolean>()
        // The listener records every premium callback in order, so the final assertion can check
        // both the count and the value.
        helper.setListener(object : BasePremiumHelper.PremiumHelperListener {
            override fun onPremiumActive(active: Boolean) { events.add(active) }
            override fun onPriceLoaded(price: String) {}
        })
        helper.startConnection()
        assertFalse(helper.hasPremium())
        assertFalse(helper.hasProductDetails())
        // With no product details loaded, launching the flow neither grants premium nor fires any
        // callback.
        helper.launchBillingFlow(Robolectric.buildActivity(Activity::class.java).get())
        assertFalse(helper.hasPremium())
        assertTrue(events.isEmpty())

        // only a purchase the test itself puts in the store turns premium on
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("sku" to "premium"))
        // The product and the purchase must both be in the store before the helper reconnects,
        // because the state is only read on connection.
        PlayStore.addProduct("premium", BillingClient.SkuType.INAPP, "€4.99")
        PlayStore.addPurchase("premium", BillingClient.SkuType.INAPP)
        helper.startConnection()
        assertEquals("€4.99", helper.price)
        assertTrue(helper.hasPremium())
        // Exactly one true callback is expected, even though startConnection was called twice.
        assertEquals(listOf(true), events)
    }

    @Test
    fun feedbackMailSubjectNamesTheAppAndItsVersion() {
        Utils.sendFeedback(context)
        // sendFeedback starts a chooser, and the mail intent itself is wrapped inside it as
        // EXTRA_INTENT.
        val chooser = shadowOf(context).nextStartedActivity
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains(" Tortevex Workouts 1.0 ("))
    }
}
