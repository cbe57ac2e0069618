package com.tortevex.common.util

import android.app.Activity
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.future.future

/**
 * Helper wrapper exposing consent handling as a CompletableFuture.
 * Use it if you can't use coroutines in your code otherwise.
 */
class AdsConsentManagerAsyncWrapper {

    /**
     * Method to collect users' consent for showing ads.
     * Waits until remote config has been fetched; for premium users
     * this method does nothing else.
     *
     * @param activity Activity
     * @param onConsentNotGiven passed on to the consent manager.
     */
    fun handleUsersConsent(activity: Activity, onConsentNotGiven: () -> Unit): CompletableFuture<Unit> = GlobalScope.future(Dispatchers.Main) {
        // wait for remote config to be fetched
        RemoteConfigFetcherGetter.getInstance(activity.applicationContext).isFetched
            .filterNotNull()
            .first()

        // Runs on the main thread after the config is ready; premium users never see the consent
        // flow, and the future then completes with Unit.
        if (!PremiumHelperFactory.getInstance(activity.applicationContext).hasPremium()) {
            // Runs only after isFetched emits a non-null value, because the premium check depends
            // on the fetched config.
            AdsConsentManagerGetter.getInstance().handleUsersConsent(activity, onConsentNotGiven)
        }
    }
}
