/*
 * Builds one shared remote config fetcher for the process. It wires Firebase Remote Config to
 * defaults read from the app's XML resource, to a tracer whose methods do nothing, and to an
 * analytics tracker that forwards to Firebase Analytics. getInstance uses double-checked locking
 * over a volatile field, so only one fetcher is ever created.
 */
package com.tortevex.common.util

import android.content.Context
import com.tortevex.common.R
import com.tortevex.core.analytics.AnalyticsTracker
import com.tortevex.core.util.remoteconfig.RemoteConfigDefaultsProvider
import com.tortevex.core.util.remoteconfig.RemoteConfigFetcher
import com.tortevex.core.util.remoteconfig.RemoteConfigFetcherImpl
import com.tortevex.core.util.remoteconfig.RemoteConfigTracer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser

/**
 * Provides a lazily created [RemoteConfigFetcher] singleton instance.
 */
class RemoteConfigFetcherGetter private constructor() {

    companion object {
        /**
         * Volatile so that an instance published inside the lock is seen by threads that read it
         * without locking.
         */
        @Volatile
        private var instance: RemoteConfigFetcher? = null

        private fun createRemoteConfigDefaultsProvider(context: Context) =
            object : RemoteConfigDefaultsProvider {
                // The XML is parsed again on every provide call; nothing is cached here.
                override fun provide(): Map<String, Any> =
                    DefaultsXmlParser.getDefaultsFromXml(context, R.xml.remote_config_defaults)
            }

        private fun createRemoteConfigTracer() = object : RemoteConfigTracer {
            override fun start() {
                // noop
            }

            override fun incrementMetric(metricName: String, incrementBy: Long) {
                // noop
            }

            override fun stop() {
                // noop
            }
        }

        /**
         * Only the first caller's context is used; later calls return the existing fetcher and
         * ignore their argument.
         */
        fun getInstance(context: Context): RemoteConfigFetcher {
            return instance ?: synchronized(this) {
                // Checked again under the lock so that two threads that both saw null on the fast
                // path do not each build a fetcher.
                instance ?: RemoteConfigFetcherImpl(
                    context = context,
                    remoteConfig = FirebaseRemoteConfig.getInstance(),
                    remoteConfigDefaults = createRemoteConfigDefaultsProvider(context),
                    remoteConfigTracer = createRemoteConfigTracer(),
                    analytics = AnalyticsTracker(context).apply {
                        registerSink(FirebaseAnalyticsSink(FirebaseAnalytics.getInstance(context)))
                    }
                ).also {
                    instance = it
                }
            }
        }
    }
}
