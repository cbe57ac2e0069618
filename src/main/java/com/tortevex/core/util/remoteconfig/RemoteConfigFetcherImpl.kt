/*
 * Fetches and activates Firebase Remote Config and publishes the outcome through one state flow:
 * null before the first call or while a fetch runs, true on success, and false on failure. Each
 * new call installs the defaults, drops the minimum fetch interval when required, and starts the
 * tracer. The task listeners then clear the pending flag, stop the tracer and emit the result. A
 * call made while a fetch is still pending returns the same flow and starts nothing.
 */
package com.tortevex.core.util.remoteconfig

import android.content.Context
import com.tortevex.core.analytics.AnalyticsTracker
import com.tortevex.core.util.isDebuggable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class RemoteConfigFetcherImpl(
    private val context: Context,
    override val remoteConfig: FirebaseRemoteConfig,
    private val remoteConfigDefaults: RemoteConfigDefaultsProvider,
    private val remoteConfigTracer: RemoteConfigTracer,
    private val analytics: AnalyticsTracker
) : RemoteConfigFetcher {

    /**
     * Set before a fetch starts and cleared by either listener, so only one fetch runs at a time.
     */
    private var isPending = false

    private val _isFetched = MutableStateFlow<Boolean?>(null)
    override val isFetched = _isFetched.asStateFlow()

    override fun fetchAndActivate(forceFetch: Boolean): StateFlow<Boolean?> {
        // A call made during a fetch gets the shared flow, so its forceFetch argument has no
        // effect.
        if (isPending) return isFetched
        isPending = true
        remoteConfig.setDefaultsAsync(remoteConfigDefaults.provide())
        // disable cache for debug builds or when force update is expected
        if (isDebuggable(context) || forceFetch) {
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()
            )
        }

        Timber.d(forceFetch.toString())

        // Resets the flow to null so collectors see that a new fetch is in progress instead of the
        // previous result.
        _isFetched.tryEmit(null)
        remoteConfigTracer.start()
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener {
                isPending = false
                analytics.logEvent(AnalyticsTracker.EVENT_REMOTE_CONFIG_FETCH)
                remoteConfigTracer.stop()
                _isFetched.tryEmit(true)
            }
            .addOnFailureListener { e ->
                isPending = false
                _isFetched.tryEmit(false)
                // Incremented before stop, while the trace started above is still running.
                remoteConfigTracer.incrementMetric(METRIC_FAILURE, 1)
                remoteConfigTracer.stop()
                Timber.e(e, "Failed to fetch remote config")
            }
        return isFetched
    }

    companion object {
        private const val METRIC_FAILURE = "failure"
    }
}
