/*
 * Converts between Date and ZonedDateTime using the device's default time zone, and formats a
 * count of seconds through DisplayTimeFormatter, concisely by default.
 */
package com.tortevex.core.util

import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date

fun Date.toZonedDateTime(): ZonedDateTime =
    ZonedDateTime.ofInstant(toInstant(), ZoneId.systemDefault())

fun ZonedDateTime.toDate(): Date =
    Date.from(toInstant())

fun formatTime(seconds: Int, type: DisplayTimeType = DisplayTimeType.CONCISE): String {
    return DisplayTimeFormatter.from(seconds, type)
}
