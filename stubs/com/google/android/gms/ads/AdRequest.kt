// Stand-in for com.google.android.gms.ads.AdRequest of Google Mobile Ads (play-services-ads), which
// the registry does not serve.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    internal companion object {
        const val ERROR_CODE_NO_FILL = 3

        /** No ad network answers here, so every load ends, on the main thread, with no fill. */
        fun answerNoFill(onFailed: (LoadAdError) -> Unit) {
            Handler(Looper.getMainLooper()).post {
                onFailed(LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
            }
        }
    }
}
