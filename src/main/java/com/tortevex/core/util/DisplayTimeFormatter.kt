/*
 * Formats a count of seconds as colon-separated text. `from` first builds h:mm:ss. Below one hour
 * it trims that text according to the given DisplayTimeType.
 */
package com.tortevex.core.util

object DisplayTimeFormatter {

    private const val TIME_DELIMITER = ':'

    fun from(
        seconds: Int,
        type: DisplayTimeType
    ): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val sec = seconds % 60

        val default = "%d$TIME_DELIMITER%02d$TIME_DELIMITER%02d".format(hours, minutes, sec)
        // From one hour up, every type gives the full form: 3725 becomes "1:02:05".
        if (seconds >= 3600) return default

        var timeWithoutHours = default.substringAfter(TIME_DELIMITER)
        timeWithoutHours = when (type) {
            DisplayTimeType.FULL -> default

            // Leading zeros are dropped, then "0" is restored before a bare colon: 65 becomes
            // "1:05", and 5 goes "00:05" to ":05" to "0:05".
            DisplayTimeType.CONCISE -> timeWithoutHours
                .dropWhile { it == '0' }
                .let { it.ifEmptyOrDelimiterFirst { "0$it" } }

            // 5 becomes "00:05", then ":05", "05" and "5". For 0, everything is stripped, and the
            // empty result becomes "0".
            DisplayTimeType.SHORT -> timeWithoutHours
                .dropWhile { it == '0' }
                .dropWhile { it == TIME_DELIMITER }
                .dropWhile { it == '0' }
                .let { it.ifEmpty { "0$it" } }
        }
        return timeWithoutHours
    }

    private fun String.ifEmptyOrDelimiterFirst(defaultValue: () -> String): String {
        return if (isEmpty() || first() == TIME_DELIMITER) defaultValue() else this
    }
}
