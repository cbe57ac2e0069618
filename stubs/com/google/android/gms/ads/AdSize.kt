// Stand-in for com.google.android.gms.ads.AdSize of Google Mobile Ads (play-services-ads), which the
// registry does not serve. Sizes are in dp.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** Full width; the height is 15% of the screen height, kept between 50 and 90 dp. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize {
            val metrics = context.resources.displayMetrics
            val screenHeightDp = metrics.heightPixels / metrics.density
            return AdSize(width, (screenHeightDp * 0.15f).toInt().coerceIn(50, 90))
        }
    }
}
