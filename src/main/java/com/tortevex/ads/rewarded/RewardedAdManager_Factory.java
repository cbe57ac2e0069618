/*
 * Constructs RewardedAdManager objects for Dagger, fetching an AdsConsentManager from the stored
 * provider on each get, so each new manager receives whatever consent manager the provider returns
 * at that call.
 */
package com.tortevex.ads.rewarded;

import com.tortevex.ads.consent.AdsConsentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardedAdManager_Factory implements Factory<RewardedAdManager> {
  private final Provider<AdsConsentManager> adsConsentManagerProvider;

  public RewardedAdManager_Factory(Provider<AdsConsentManager> adsConsentManagerProvider) {
    this.adsConsentManagerProvider = adsConsentManagerProvider;
  }

  @Override
  public RewardedAdManager get() {
    return newInstance(adsConsentManagerProvider.get());
  }

  /**
   * Wraps the provider without calling it; nothing is resolved until get.
   */
  public static RewardedAdManager_Factory create(
      Provider<AdsConsentManager> adsConsentManagerProvider) {
    return new RewardedAdManager_Factory(adsConsentManagerProvider);
  }

  public static RewardedAdManager newInstance(AdsConsentManager adsConsentManager) {
    return new RewardedAdManager(adsConsentManager);
  }
}
