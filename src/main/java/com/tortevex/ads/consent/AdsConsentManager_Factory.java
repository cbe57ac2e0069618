/*
 * Makes AdsConsentManager objects for Dagger, each built around an AdsInitializer fetched from the
 * stored provider when get runs; the banner, interstitial, rewarded and app-open factories take
 * these managers as input.
 */
package com.tortevex.ads.consent;

import com.tortevex.ads.AdsInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsConsentManager_Factory implements Factory<AdsConsentManager> {
  private final Provider<AdsInitializer> adsInitializerProvider;

  public AdsConsentManager_Factory(Provider<AdsInitializer> adsInitializerProvider) {
    this.adsInitializerProvider = adsInitializerProvider;
  }

  @Override
  public AdsConsentManager get() {
    // One initializer lookup per consent manager built.
    return newInstance(adsInitializerProvider.get());
  }

  public static AdsConsentManager_Factory create(
      Provider<AdsInitializer> adsInitializerProvider) {
    return new AdsConsentManager_Factory(adsInitializerProvider);
  }

  public static AdsConsentManager newInstance(AdsInitializer adsInitializer) {
    return new AdsConsentManager(adsInitializer);
  }
}
