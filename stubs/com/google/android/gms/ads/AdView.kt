// Stand-in for com.google.android.gms.ads.AdView of Google Mobile Ads (play-services-ads), which the
// registry does not serve. An empty view: with no ad network, each load reports no fill to its
// listener.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    private var adSize: AdSize? = null
    private var destroyed = false
    var adUnitId: String? = null
    var adListener: AdListener? = null

    /**
     * A second size replaces the first here; Google Mobile Ads throws instead.
     */
    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun getAdSize(): AdSize? = adSize

    fun loadAd(request: AdRequest) {
        AdRequest.answerNoFill { error -> if (!destroyed) adListener?.onAdFailedToLoad(error) }
    }

    fun destroy() {
        destroyed = true
        adListener = null
    }
}
