/*
 * Builds a RemoteConfigFetcher for Dagger's object graph by passing a Context,
 * FirebaseRemoteConfig, RemoteConfigDefaultsProvider, RemoteConfigTracer and AnalyticsTracker to
 * the single RemoteConfigModule.INSTANCE. The class stores one Provider per dependency. On each
 * get() call it resolves them and routes through the static provideRemoteConfigFetcher. That
 * static method can also be called directly with ready-made arguments, which skips the providers.
 */
package com.tortevex.core.util.remoteconfig.di;

import android.content.Context;

import com.tortevex.core.analytics.AnalyticsTracker;
import com.tortevex.core.util.remoteconfig.RemoteConfigDefaultsProvider;
import com.tortevex.core.util.remoteconfig.RemoteConfigFetcher;
import com.tortevex.core.util.remoteconfig.RemoteConfigTracer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteConfigModule_ProvideRemoteConfigFetcherFactory implements Factory<RemoteConfigFetcher> {
  /**
   * All five providers are kept unresolved, and nothing is pulled from them until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<RemoteConfigDefaultsProvider> remoteConfigDefaultsProvider;

  private final Provider<RemoteConfigTracer> remoteConfigTracerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public RemoteConfigModule_ProvideRemoteConfigFetcherFactory(Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<RemoteConfigDefaultsProvider> remoteConfigDefaultsProvider,
      Provider<RemoteConfigTracer> remoteConfigTracerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.remoteConfigDefaultsProvider = remoteConfigDefaultsProvider;
    this.remoteConfigTracerProvider = remoteConfigTracerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public RemoteConfigFetcher get() {
    // Every call resolves all five providers again and does not keep the fetcher. Whether callers
    // share one instance therefore depends on how the graph scopes this binding, not on this
    // class.
    return provideRemoteConfigFetcher(contextProvider.get(), remoteConfigProvider.get(), remoteConfigDefaultsProvider.get(), remoteConfigTracerProvider.get(), analyticsTrackerProvider.get());
  }

  public static RemoteConfigModule_ProvideRemoteConfigFetcherFactory create(
      Provider<Context> contextProvider, Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<RemoteConfigDefaultsProvider> remoteConfigDefaultsProvider,
      Provider<RemoteConfigTracer> remoteConfigTracerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new RemoteConfigModule_ProvideRemoteConfigFetcherFactory(contextProvider, remoteConfigProvider, remoteConfigDefaultsProvider, remoteConfigTracerProvider, analyticsTrackerProvider);
  }

  public static RemoteConfigFetcher provideRemoteConfigFetcher(Context context,
      FirebaseRemoteConfig remoteConfig, RemoteConfigDefaultsProvider remoteConfigDefaultsProvider,
      RemoteConfigTracer remoteConfigTracer, AnalyticsTracker analyticsTracker) {
    // checkNotNullFromProvides throws if the module returns null, so a missing fetcher fails here
    // at provision instead of being injected as null.
    return Preconditions.checkNotNullFromProvides(RemoteConfigModule.INSTANCE.provideRemoteConfigFetcher(context, remoteConfig, remoteConfigDefaultsProvider, remoteConfigTracer, analyticsTracker));
  }
}
