package com.tortevex.common.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortevex.core.analytics.AnalyticsSink

/**
 * Sends the tracker's events and user properties to Firebase Analytics. The tracker already logs
 * a generic event before each dedicated hook, so only the purchase, which has no generic event,
 * is logged from its hook.
 */
class FirebaseAnalyticsSink(private val analytics: FirebaseAnalytics) : AnalyticsSink {

    override fun logEvent(name: String, params: Map<String, Any>?) {
        // A null map logs the event with no parameters rather than an empty bundle.
        analytics.logEvent(name, params?.let { toBundle(it) })
    }

    /**
     * Left empty: the tracker's generic event already reports this, and logging here too would
     * count it twice.
     */
    override fun logSignUpEvent() {
    }

    override fun logWorkoutFinishEvent() {
    }

    override fun logWorkoutAwesomeOrScheduleEvent() {
    }

    override fun logPurchaseEvent(sku: String, priceAmountMicros: Long, currencyCode: String) {
        // VALUE is in currency units, so 4 990 000 micros / 1 000 000.0 gives 4.99; a double
        // divisor keeps the cents.
        analytics.logEvent(
            FirebaseAnalytics.Event.PURCHASE,
            toBundle(
                mapOf(
                    FirebaseAnalytics.Param.ITEM_ID to sku,
                    FirebaseAnalytics.Param.VALUE to priceAmountMicros / 1_000_000.0,
                    FirebaseAnalytics.Param.CURRENCY to currencyCode
                )
            )
        )
    }

    override fun setUserId(userId: String) {
        analytics.setUserId(userId)
    }

    override fun setUserProperty(name: String, value: String?) {
        analytics.setUserProperty(name, value)
    }

    override fun clearUserProperties() {
        // Resets all analytics data this app keeps on the device, not only the user properties.
        analytics.resetAnalyticsData()
    }

    /** Whole numbers go as longs and other numbers as doubles, the types Analytics counts; the rest as text. */
    private fun toBundle(params: Map<String, Any>) = Bundle().apply {
        // Int and Long must be matched before Number, or they would go as doubles; Short and Float
        // go as doubles, Booleans as text.
        params.forEach { (key, value) ->
            when (value) {
                is Int, is Long -> putLong(key, (value as Number).toLong())
                is Number -> putDouble(key, value.toDouble())
                else -> putString(key, value.toString())
            }
        }
    }
}
