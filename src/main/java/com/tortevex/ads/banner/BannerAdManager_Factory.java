/*
 * Produces BannerAdManager objects for Dagger by resolving an AdsConsentManager from its provider
 * on each get and handing it to the constructor through newInstance.
 */
package com.tortevex.ads.banner;

import com.tortevex.ads.consent.AdsConsentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BannerAdManager_Factory implements Factory<BannerAdManager> {
  private final Provider<AdsConsentManager> adsConsentManagerProvider;

  public BannerAdManager_Factory(Provider<AdsConsentManager> adsConsentManagerProvider) {
    this.adsConsentManagerProvider = adsConsentManagerProvider;
  }

  @Override
  public BannerAdManager get() {
    return newInstance(adsConsentManagerProvider.get());
  }

  /**
   * Each call returns a new factory wrapping the given provider; no shared instance is cached.
   */
  public static BannerAdManager_Factory create(
      Provider<AdsConsentManager> adsConsentManagerProvider) {
    return new BannerAdManager_Factory(adsConsentManagerProvider);
  }

  public static BannerAdManager newInstance(AdsConsentManager adsConsentManager) {
    return new BannerAdManager(adsConsentManager);
  }
}
