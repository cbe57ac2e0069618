/*
 * Creates one shared AdsInitializer lazily through a nested holder class, on the first call to
 * getInstance.
 */
package com.tortevex.common.util;

import com.tortevex.ads.AdsInitializer;

public class AdsInitializerGetter {

    private AdsInitializerGetter() {
    }

    public static AdsInitializer getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        public static AdsInitializer instance = new AdsInitializer();
    }
}
