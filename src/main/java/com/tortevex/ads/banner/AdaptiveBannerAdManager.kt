package com.tortevex.ads.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import com.tortevex.ads.consent.AdsConsentManager
import com.tortevex.core.util.dp
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import javax.inject.Inject

/**
 * Only the most recently created AdView is tracked; removeBannerAd releases just that one.
 */
class AdaptiveBannerAdManager @Inject constructor(
    private val adsConsentManager: AdsConsentManager
) {
    private var adView: AdView? = null

    fun showBannerAdIfConsent(context: Context, container: ViewGroup, @StringRes adUnitIdRes: Int) {
        if (adsConsentManager.canRequestAds(context)) {
            val request = AdRequest.Builder().build()
            // The ad request is built now, but the view is created only once the container width
            // is known.
            getAdViewSize(context, container) {
                val adView = createAdView(context, it, adUnitIdRes)
                container.addView(adView)
                adView.loadAd(request)
            }
        }
    }

    fun removeBannerAd() {
        // The view is detached before destroy so its container no longer references a destroyed
        // AdView.
        if (adView?.parent != null) {
            (adView?.parent as? ViewGroup)?.removeView(adView)
        }
        adView?.destroy()
        adView = null
    }

    // Determine the container width to use for the ad width.
    // If the container hasn't been laid out yet, wait for its layout.
    private fun getAdViewSize(context: Context, adContainer: ViewGroup, action: (AdSize) -> Unit) {
        // A view that is laid out but has a pending layout request may still report a stale width,
        // so it waits too.
        if (ViewCompat.isLaidOut(adContainer) && !adContainer.isLayoutRequested) {
            // Here the current layout size is valid. Fetch the ad size using a utility method and
            // invoke the ad view loader.
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adContainer.width.dp)
            action(adSize)
        } else {
            // If the current layout is not valid (or is not available for some reason), implement
            // an OnLayoutChangeListener to be triggered when it becomes valid, or when a
            // configuration change occurs.
            adContainer.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Pass the current layout size to an ad view loader method, which will
                        // perform the remaining logic for loading an ad view.
                        view.removeOnLayoutChangeListener(this)
                        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adContainer.width.dp)
                        action(adSize)
                    }
                }
            )
        }
    }

    private fun createAdView(context: Context, size: AdSize, @StringRes unitIdRes: Int): AdView {
        val adView = AdView(context)
        adView.setAdSize(size)
        adView.adUnitId = context.getString(unitIdRes)
        // Calling show twice before removing overwrites this reference, leaving the earlier view
        // unmanaged.
        this.adView = adView
        return adView
    }
}
