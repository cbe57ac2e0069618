package com.tortevex.ads.rewarded

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import com.tortevex.ads.consent.AdsConsentManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import javax.inject.Inject
import timber.log.Timber

class RewardedAdManager @Inject constructor(
    private val adsConsentManager: AdsConsentManager,
) {

    private var rewardedAd: RewardedAd? = null
    /**
     * Kept so that clearRewardedAdCallback can drop it; the load call receives the same instance.
     */
    private var adLoadCallback: RewardedAdLoadCallback? = null

    /**
     * Pre-loads a rewarded ad if the user's consent allows requesting ads
     */
    fun loadRewardedAdIfConsent(
        context: Context,
        @StringRes adUnitIdRes: Int,
        onSuccess: () -> Unit,
        onFailed: () -> Unit,
    ) {
        // onFailed is called right away when consent blocks the request, so callers always get one
        // outcome.
        if (!adsConsentManager.canRequestAds(context)) {
            onFailed()
            return
        }


        val adRequest = AdRequest.Builder().build()
        adLoadCallback = createAdLoadCallback(onSuccess, onFailed)
        adLoadCallback?.let {
            RewardedAd.load(
                context.applicationContext,
                context.getString(adUnitIdRes),
                adRequest,
                it,
            )
        }
    }

    /**
     * Shows the pre-loaded rewarded ad
     */
    fun showRewardedAdIfLoaded(activity: Activity, onRewardEarned: () -> Unit) {
        // Does nothing when no ad is loaded; an ad shows once, so it is dropped when shown and the
        // next show needs a new load.
        rewardedAd?.run {
            rewardedAd = null
            show(activity) { onRewardEarned() }
        }
    }

    /**
     * Drops the stored ad load callback
     */
    fun clearRewardedAdCallback() {
        adLoadCallback = null
    }

    private fun createAdLoadCallback(onSuccess: () -> Unit, onFailed: () -> Unit) =
        object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                // The ad is stored before onSuccess runs, so a show triggered from onSuccess finds
                // it.
                rewardedAd = ad
                onSuccess()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.e("Rewarded ad loading failed %s", adError)
                onFailed()
            }
        }
}
