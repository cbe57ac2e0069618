package com.tortevex.common.util;

import android.content.Context;

/**
 * Gives the program's premium helper: the Google Play one.
 */
public class PremiumHelperFactory {

    /**
     * Static access only; no instances.
     */
    private PremiumHelperFactory() {
    }

    public static BasePremiumHelper getInstance(Context context) {
        // Returns the base type, so callers do not depend on the Google Play class.
        return GooglePremiumHelper.getInstance(context);
    }
}
