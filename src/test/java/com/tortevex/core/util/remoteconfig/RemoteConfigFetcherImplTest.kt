/*
 * Builds a RemoteConfigFetcherImpl around the Firebase Remote Config instance, with in-test
 * defaults, a no-op tracer and an AnalyticsTracker. The tracker's only registered sink records
 * event names. The server values are published before the fetcher exists. The test checks that a
 * forced fetch activates them over the defaults, turns isFetched true and logs exactly one event,
 * but only after the main looper is idled.
 */
package com.tortevex.core.util.remoteconfig

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.RemoteConfigServer
import com.tortevex.core.analytics.AnalyticsSink
import com.tortevex.core.analytics.AnalyticsTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigFetcherImplTest {

    /**
     * Event names the sink receives, in arrival order.
     */
    private val events = mutableListOf<String>()

    /**
     * Only logEvent records anything; every other sink call is ignored, so events holds plain
     * event names.
     */
    private val sink = object : AnalyticsSink {
        override fun logEvent(name: String, params: Map<String, Any>?) { events += name }
        override fun logSignUpEvent() = Unit
        override fun logWorkoutFinishEvent() = Unit
        override fun logWorkoutAwesomeOrScheduleEvent() = Unit
        override fun logPurchaseEvent(sku: String, priceAmountMicros: Long, currencyCode: String) = Unit
        override fun setUserId(userId: String) = Unit
        override fun setUserProperty(name: String, value: String?) = Unit
        override fun clearUserProperties() = Unit
    }

    @Test
    fun fetchActivatesServerValuesTurnsIsFetchedTrueAndLogsItsEvent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val analytics = AnalyticsTracker(context).apply { registerSink(sink) }
        // The server overrides sku, while banner_url exists only in the defaults.
        RemoteConfigServer.publish(mapOf("sku" to "pro_yearly"))
        val fetcher = RemoteConfigFetcherImpl(
            context,
            FirebaseRemoteConfig.getInstance(),
            object : RemoteConfigDefaultsProvider {
                override fun provide(): Map<String, Any> = mapOf("sku" to "pro_monthly", "banner_url" to "none")
            },
            object : RemoteConfigTracer {
                override fun start() = Unit
                override fun incrementMetric(metricName: String, incrementBy: Long) = Unit
                override fun stop() = Unit
            },
            analytics
        )

        val fetched = fetcher.fetchAndActivate(forceFetch = true)
        // Right after the call the value is still null, because completion waits for the main
        // looper.
        assertNull(fetched.value)
        // Runs the queued completion, which sets isFetched and logs the event.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, fetcher.isFetched.value)
        assertEquals(listOf("remote_config_fetch"), events)
        // The published server value wins over the default pro_monthly.
        assertEquals("pro_yearly", fetcher.remoteConfig.getString("sku"))
        // A key absent on the server falls back to its default.
        assertEquals("none", fetcher.remoteConfig.getString("banner_url"))
    }
}
