/*
 * Sets up app-wide services when the process starts: remote config is fetched and activated,
 * notification channels are created, alert notifications are scheduled, and a premium helper is
 * connected. The premium helper gets one listener, set here, which forwards price and
 * premium-status events to each listener registered through addPremiumListener, in registration
 * order. Registered listeners stay in a plain list owned by the application object, so a component
 * keeps receiving events until it calls removePremiumListener.
 */
package com.tortevex.common;

import android.app.Application;
import android.util.Log;

import com.tortevex.common.ui.alerts.AlertScheduler;
import com.tortevex.common.util.BasePremiumHelper;
import com.tortevex.common.util.NotificationHelper;
import com.tortevex.common.util.PremiumHelperFactory;
import com.tortevex.common.util.RemoteConfigFetcherGetter;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

import java.util.ArrayList;
import java.util.List;

public class FitifyApplication extends Application {
    private static final String TAG = "FitifyApplication";

    private BasePremiumHelper mPremiumHelper;
    private List<BasePremiumHelper.PremiumHelperListener> mPremiumListeners = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();

        initRemoteConfig();

        NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());
        notificationHelper.initNotificationChannels();

        AlertScheduler alertScheduler = new AlertScheduler(getApplicationContext());
        alertScheduler.init();
        alertScheduler.scheduleNotifications();

        // Premium setup runs last; the listener list is already created by then, so forwarding
        // starts against an empty list that callers fill later.
        initPremiumHelper();
    }

    /**
     * Logs the installation auth token when the task succeeded with a non-null result, and a
     * fallback message otherwise.
     */
    private static void logInstallationToken(Task<InstallationTokenResult> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            Log.i("Fitify", "Unable to get Installation auth token");
        } else {
            Log.i("Fitify","FCM installation auth token: " + task.getResult().getToken());
        }
    }

    public void addPremiumListener(BasePremiumHelper.PremiumHelperListener l) {
        mPremiumListeners.add(l);
    }

    public void removePremiumListener(BasePremiumHelper.PremiumHelperListener l) {
        mPremiumListeners.remove(l);
    }

    private void initRemoteConfig() {
        RemoteConfigFetcherGetter.Companion.getInstance(getApplicationContext()).fetchAndActivate(false);
    }

    private void initPremiumHelper() {
        mPremiumHelper = PremiumHelperFactory.getInstance(this);
        mPremiumHelper.setListener(new BasePremiumHelper.PremiumHelperListener() {
            @Override
            public void onPriceLoaded(String price) {
                // The size is re-read on each pass, so a listener appended during dispatch is also
                // notified.
                for (int i = 0; i < mPremiumListeners.size(); i++) {
                    mPremiumListeners.get(i).onPriceLoaded(price);
                }
            }

            @Override
            public void onPremiumActive(boolean isPremium) {
                for (int i = 0; i < mPremiumListeners.size(); i++) {
                    mPremiumListeners.get(i).onPremiumActive(isPremium);
                }
            }
        });
        mPremiumHelper.startConnection();
    }
}
