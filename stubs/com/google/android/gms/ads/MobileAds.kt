// Stand-in for com.google.android.gms.ads.MobileAds of Google Mobile Ads (play-services-ads), which
// the registry does not serve. There is no ad network behind it: it keeps the request configuration
// and records each initialization.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    private var requestConfiguration = RequestConfiguration.Builder().build()

    /** How many times initialize ran in this process. */
    @JvmStatic
    var initializeCount = 0
        private set

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }

    @JvmStatic
    fun initialize(context: Context) {
        initializeCount++
    }
}
