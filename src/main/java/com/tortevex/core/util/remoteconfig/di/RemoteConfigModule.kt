/*
 * Dagger module that builds the remote config fetcher from the application context, the Firebase
 * Remote Config client, the defaults provider, the tracer and the analytics tracker, all of which
 * come from other bindings.
 */
package com.tortevex.core.util.remoteconfig.di

import android.content.Context
import com.tortevex.core.analytics.AnalyticsTracker
import com.tortevex.core.util.remoteconfig.RemoteConfigDefaultsProvider
import com.tortevex.core.util.remoteconfig.RemoteConfigFetcher
import com.tortevex.core.util.remoteconfig.RemoteConfigFetcherImpl
import com.tortevex.core.util.remoteconfig.RemoteConfigTracer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object RemoteConfigModule {

    /**
     * Singleton scope matters here: the pending flag and the result flow live in the instance, so
     * every injection site must share one fetcher to see the same state.
     */
    @Provides
    @Singleton
    fun provideRemoteConfigFetcher(
        @ApplicationContext context: Context,
        remoteConfig: FirebaseRemoteConfig,
        remoteConfigDefaultsProvider: RemoteConfigDefaultsProvider,
        remoteConfigTracer: RemoteConfigTracer,
        analyticsTracker: AnalyticsTracker
    ): RemoteConfigFetcher {
        return RemoteConfigFetcherImpl(
            context,
            remoteConfig,
            remoteConfigDefaultsProvider,
            remoteConfigTracer,
            analyticsTracker
        )
    }
}
