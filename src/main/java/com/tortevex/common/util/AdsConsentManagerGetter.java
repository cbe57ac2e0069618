/*
 * Creates one shared AdsConsentManager, built around the shared AdsInitializer, the first time
 * getInstance is called. The nested holder class delays that creation until first use.
 */
package com.tortevex.common.util;

import com.tortevex.ads.consent.AdsConsentManager;

public class AdsConsentManagerGetter {

    private AdsConsentManagerGetter() {
    }

    public static AdsConsentManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        public static AdsConsentManager instance = new AdsConsentManager(AdsInitializerGetter.getInstance());
    }
}
