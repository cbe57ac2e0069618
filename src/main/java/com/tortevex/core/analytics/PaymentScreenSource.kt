package com.tortevex.core.analytics

/**
 * Where the paywall was opened from, reported by its code with the paywall event.
 */
enum class PaymentScreenSource(val code: String) {
    /**
     * The codes are what analytics receives; changing one splits that source's reports.
     */
    ONBOARDING("onboarding"),
    SETTINGS("settings"),
    WORKOUT("workout"),
    PLAN("plan"),
    BANNER("banner"),
    NOTIFICATION("notification"),
    DEEPLINK("deeplink")
}
