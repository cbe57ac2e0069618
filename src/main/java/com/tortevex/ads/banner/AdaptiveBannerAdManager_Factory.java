/*
 * Creates AdaptiveBannerAdManager instances for Dagger; get asks the held provider for an
 * AdsConsentManager and passes it to newInstance, which calls the constructor directly.
 */
package com.tortevex.ads.banner;

import com.tortevex.ads.consent.AdsConsentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdaptiveBannerAdManager_Factory implements Factory<AdaptiveBannerAdManager> {
  private final Provider<AdsConsentManager> adsConsentManagerProvider;

  /**
   * Keeps the provider rather than a resolved manager, so resolution waits until get.
   */
  public AdaptiveBannerAdManager_Factory(Provider<AdsConsentManager> adsConsentManagerProvider) {
    this.adsConsentManagerProvider = adsConsentManagerProvider;
  }

  @Override
  public AdaptiveBannerAdManager get() {
    return newInstance(adsConsentManagerProvider.get());
  }

  public static AdaptiveBannerAdManager_Factory create(
      Provider<AdsConsentManager> adsConsentManagerProvider) {
    return new AdaptiveBannerAdManager_Factory(adsConsentManagerProvider);
  }

  /**
   * Static path that skips the provider, for a caller that already holds the consent manager.
   */
  public static AdaptiveBannerAdManager newInstance(AdsConsentManager adsConsentManager) {
    return new AdaptiveBannerAdManager(adsConsentManager);
  }
}
