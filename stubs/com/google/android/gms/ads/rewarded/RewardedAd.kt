// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd and RewardedAdLoadCallback of Google
// Mobile Ads (play-services-ads), which the registry does not serve. With no ad network, a load
// reports no fill.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            AdRequest.answerNoFill(callback::onAdFailedToLoad)
        }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
