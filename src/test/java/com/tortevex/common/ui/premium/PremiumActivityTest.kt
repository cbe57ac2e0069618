/*
 * Checks the purchase screen reached from the drawer: it shows a loading label and a disabled buy
 * button until the premium helper has the product's price, then shows the price and enables the
 * button. The helper singleton is rebuilt first, because it would otherwise carry a product found
 * in an earlier test. The product is added to `PlayStore` and the connection started only after
 * the screen is up, so the screen must react to the later update.
 */
package com.tortevex.common.ui.premium

import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStore
import com.google.android.material.navigation.NavigationView
import com.tortevex.common.FitifyApplication
import com.tortevex.common.R
import com.tortevex.common.ui.sets.MainActivity
import com.tortevex.common.util.BasePremiumHelper
import com.tortevex.common.util.PremiumHelperFactory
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

// The purchase screen, opened from the drawer, over the billing stand-in.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PremiumActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun clearStore() = PlayStore.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun thePriceShowsOnceTheStoreHasTheProductAndBuyingLeavesTheAppUnpaid() {
        // The premium helper is a process-wide singleton that keeps the product an earlier test
        // found: make a fresh one, as the application makes it in a new process.
        BasePremiumHelper::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // Calls the application's private `initPremiumHelper` to build the helper again on the
        // cleared field.
        FitifyApplication::class.java.getDeclaredMethod("initPremiumHelper").apply { isAccessible = true }.invoke(context)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The go-premium item starts `PremiumActivity` for a result instead of swapping a section
        // in.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_go_premium, 0)
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(PremiumActivity::class.java.name, opened.intent.component!!.className)
        // The purchase screen is built from the very intent the drawer produced.
        val premium = Robolectric.buildActivity(PremiumActivity::class.java, opened.intent).setup().get()
        val price = premium.findViewById<TextView>(R.id.price)
        val buy = premium.findViewById<Button>(R.id.btn_buy)
        // No product is known yet, so the loading text shows and buying is disabled.
        assertEquals(context.getString(R.string.premium_price_loading), price.text.toString())
        assertFalse(buy.isEnabled)

        PlayStore.addProduct("premium", BillingClient.SkuType.INAPP, "€4.99")
        // The connection started after the screen opened must still reach it, once the looper is
        // idled.
        PremiumHelperFactory.getInstance(context).startConnection()
        idle()
        assertEquals("€4.99", price.text.toString())
        assertTrue(buy.isEnabled)

        buy.performClick()
        idle()
        // No purchase is recorded in `PlayStore` on a click alone, so premium stays off and the
        // screen stays open.
        assertFalse(PremiumHelperFactory.getInstance(context).hasPremium())
        assertFalse(premium.isFinishing)
    }
}
