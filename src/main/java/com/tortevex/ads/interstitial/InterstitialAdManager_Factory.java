/*
 * Yields InterstitialAdManager instances for Dagger: get resolves an AdsConsentManager through the
 * held provider, then newInstance passes it to the constructor.
 */
package com.tortevex.ads.interstitial;

import com.tortevex.ads.consent.AdsConsentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Whether get receives a shared or a fresh consent manager depends on the provider, not on this
 * class.
 */
public final class InterstitialAdManager_Factory implements Factory<InterstitialAdManager> {
  private final Provider<AdsConsentManager> adsConsentManagerProvider;

  public InterstitialAdManager_Factory(Provider<AdsConsentManager> adsConsentManagerProvider) {
    this.adsConsentManagerProvider = adsConsentManagerProvider;
  }

  @Override
  public InterstitialAdManager get() {
    return newInstance(adsConsentManagerProvider.get());
  }

  public static InterstitialAdManager_Factory create(
      Provider<AdsConsentManager> adsConsentManagerProvider) {
    return new InterstitialAdManager_Factory(adsConsentManagerProvider);
  }

  /**
   * Direct construction path that bypasses the provider.
   */
  public static InterstitialAdManager newInstance(AdsConsentManager adsConsentManager) {
    return new InterstitialAdManager(adsConsentManager);
  }
}
