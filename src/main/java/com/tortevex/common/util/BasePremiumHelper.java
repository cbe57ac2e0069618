/*
 * Holds the premium state that billing implementations share. The flag lives in default shared
 * preferences, so it survives restarts, while subclasses supply the product details, the price and
 * the purchase flow. A subclass stores itself in the static INSTANCE and reports results through
 * activatePremium, which saves the flag and then notifies the registered listener. A listener must
 * be registered with setListener before any result can arrive.
 */
package com.tortevex.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

@SuppressLint("StaticFieldLeak")
public abstract class BasePremiumHelper {

    protected static BasePremiumHelper INSTANCE = null;
    private static final String PREF_PREMIUM = "pref_premium";

    protected Application mContext;
    protected PremiumHelperListener mListener;

    protected BasePremiumHelper(Context context) {
        // Only the application context is kept, so storing the helper in the static INSTANCE does
        // not hold on to an activity.
        mContext = (Application) context.getApplicationContext();
    }

    public void startConnection() {

    }

    protected void activatePremium(boolean activate) {
        setPremium(activate);
        // mListener is used without a null check, so setListener must already have been called.
        mListener.onPremiumActive(activate);
    }

    public boolean hasPremium() {
        // Returns false when the flag has never been written.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean(PREF_PREMIUM, false);
    }

    public void setPremium(boolean activate) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean(PREF_PREMIUM, activate).apply();
    }

    public abstract boolean hasProductDetails();

    public abstract String getPrice();

    public void setListener(PremiumHelperListener listener) {
        mListener = listener;
    }

    public abstract void launchBillingFlow(Activity activity);

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

    }

    public interface PremiumHelperListener {
        void onPremiumActive(boolean active);

        void onPriceLoaded(String price);
    }
}
