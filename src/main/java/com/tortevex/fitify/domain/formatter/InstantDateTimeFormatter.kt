/*
 * Formats a kotlinx LocalDateTime with a java.time pattern in the device's default locale, by
 * rebuilding it as a java.time value.
 */
package com.tortevex.fitify.domain.formatter

import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.datetime.LocalDateTime

object InstantDateTimeFormatter {
    fun format(value: LocalDateTime, pattern: String): String {
        // Seconds and nanoseconds are not copied, so pattern fields for them print zero.
        val time = java.time.LocalDateTime.of(
            value.year,
            value.month,
            value.dayOfMonth,
            value.hour,
            value.minute
        )
        return DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(time)
    }
}
