/*
 * Decodes a stored source value into a RecordSource through from().
 */
package com.tortevex.fitify.data.entity

/**
 * Enum with supported sources of records
 */
enum class RecordSource {
    FITIFY, GOOGLE_FIT, APPLE_HEALTH, UNKNOWN;

    companion object {
        const val SOURCE_GOOGLE_FIT = "google_fit"
        const val SOURCE_APPLE_HEALTH = "apple_health"

        /**
         * A null value means FITIFY. Any other unmatched value, including non-String objects,
         * gives UNKNOWN.
         */
        fun from(s: Any?): RecordSource {
            return when (s) {
                SOURCE_GOOGLE_FIT -> GOOGLE_FIT
                SOURCE_APPLE_HEALTH -> APPLE_HEALTH
                null -> FITIFY
                else -> UNKNOWN
            }
        }
    }
}
