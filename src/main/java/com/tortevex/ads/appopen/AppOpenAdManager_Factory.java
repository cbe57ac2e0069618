/*
 * Builds AppOpenAdManager objects for Dagger, pulling an AdsConsentManager from the stored
 * provider on every get call, so each manager receives whatever instance that provider yields.
 */
package com.tortevex.ads.appopen;

import com.tortevex.ads.consent.AdsConsentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppOpenAdManager_Factory implements Factory<AppOpenAdManager> {
  private final Provider<AdsConsentManager> adsConsentManagerProvider;

  public AppOpenAdManager_Factory(Provider<AdsConsentManager> adsConsentManagerProvider) {
    this.adsConsentManagerProvider = adsConsentManagerProvider;
  }

  @Override
  public AppOpenAdManager get() {
    // The provider is queried here, at each request, not when the factory is made.
    return newInstance(adsConsentManagerProvider.get());
  }

  public static AppOpenAdManager_Factory create(
      Provider<AdsConsentManager> adsConsentManagerProvider) {
    return new AppOpenAdManager_Factory(adsConsentManagerProvider);
  }

  public static AppOpenAdManager newInstance(AdsConsentManager adsConsentManager) {
    return new AppOpenAdManager(adsConsentManager);
  }
}
