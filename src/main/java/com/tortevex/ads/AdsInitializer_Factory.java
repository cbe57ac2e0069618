/*
 * Supplies AdsInitializer objects to Dagger: each get call builds a fresh one, while create always
 * returns the same factory.
 */
package com.tortevex.ads;

import dagger.internal.Factory;

public final class AdsInitializer_Factory implements Factory<AdsInitializer> {
  @Override
  public AdsInitializer get() {
    return newInstance();
  }

  public static AdsInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AdsInitializer newInstance() {
    return new AdsInitializer();
  }

  /**
   * Lazily holds the single shared factory.
   */
  private static final class InstanceHolder {
    private static final AdsInitializer_Factory INSTANCE = new AdsInitializer_Factory();
  }
}
