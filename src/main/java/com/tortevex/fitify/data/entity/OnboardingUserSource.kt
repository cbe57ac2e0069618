/*
 * Enumerates onboarding source answers, each giving a lowercase code and a derived resource name.
 */
package com.tortevex.fitify.data.entity

/**
 * User selection for the question source on onboarding
 */
enum class OnboardingUserSource {

    UNKNOWN,
    GOOGLE_PLAY,
    APPGALLERY,
    TV,
    RADIO_PODCAST,
    FRIENDS_FAMILY,
    FACEBOOK,
    INSTAGRAM,
    GOOGLE_SEARCH,
    YOUTUBE,
    TIKTOK,
    PINTEREST,
    OTHER
    ;

    val code = name.lowercase()

    /**
     * For example, RADIO_PODCAST yields "onboarding_source_radio_podcast".
     */
    val resourceName: String
        get() = "onboarding_source_${name.lowercase()}"

    companion object {
        /**
         * Keeps declaration order and leaves out only UNKNOWN.
         */
        fun valuesWithoutUnknown() = values().filter { it != UNKNOWN }
    }
}
