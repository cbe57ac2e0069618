/*
 * Groups app-wide compile-time constants into nested objects by topic: time and length conversion
 * factors, preview alpha levels, an argument key, a promo code and action strings. Being const,
 * each value is inlined wherever it is used.
 */
package com.tortevex.fitify.util

object Constants {

    object PROMO {
        const val SWEAT_30 = "sweat30"
    }

    object Time {
        const val MILLIS_IN_MINUTE = 60 * 1000
        /**
         * This is Int arithmetic giving 86400000, which fits, but multiplying it by more than 24
         * days in Int overflows.
         */
        const val MILLIS_IN_DAY = 24 * 60 * 60 * 1000
        const val SECONDS_IN_HOUR = 60 * 60
        /**
         * Float and Long variants keep the result type intended: 90 / SECONDS_IN_MINUTE is 1,
         * while 90 / SECONDS_IN_MINUTE_F is 1.5.
         */
        const val SECONDS_IN_MINUTE_F = 60f
        const val SECONDS_IN_MINUTE = 60
        const val MINUTES_IN_HOUR = 60
        const val MILLIS_IN_SECOND_F = 1000f
        /**
         * Multiplying by the Long variant keeps millisecond products out of Int overflow.
         */
        const val MILLIS_IN_SECOND_L = 1000L
        const val MILLIS_IN_SECOND = 1000
        const val DAYS_IN_WEEK = 7
    }

    object Length {
        const val CENTIMETERS_IN_METER = 100
    }

    object Alpha {
        const val PREVIEW_DONE_ALPHA = 0.5f
        const val PREVIEW_NORMAL_ALPHA = 1f
    }

    object Arg {
        const val MAIN_MENU_TAB = "main_tab"
    }

    object Action {
        const val MAIN_ACTIVITY = "com.tortevex.fitify.MAIN"
        const val PAYWALL_ACTIVITY = "com.tortevex.fitify.PAYWALL"
        const val PURCHASE_ACTIVITY = "com.tortevex.fitify.PURCHASE"
        const val STATS_ACTIVITY = "com.tortevex.fitify.STATS"
        const val CHAT_ACTIVITY = "com.tortevex.fitify.CHAT"
    }
}
