/*
 * Converts between instants, epoch milliseconds and calendar dates, always through the device's
 * current default time zone; dates become instants by taking local midnight of that day.
 */
package com.tortevex.fitify.datetime

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.todayIn

fun Instant.toLocalDate(): LocalDate {
    return toLocalDateTime(TimeZone.currentSystemDefault()).date
}

/**
 * The zone is read on every call, so the result follows any change to the system zone.
 */
fun Clock.today(): LocalDate {
    return todayIn(TimeZone.currentSystemDefault())
}

fun Long.toLocalDateTime(): LocalDateTime {
    return Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault())
}

/**
 * Example: 0L gives 1970-01-01 in UTC but 1969-12-31 in any zone west of UTC.
 */
fun Long.toLocalDate(): LocalDate {
    return toLocalDateTime().date
}

fun LocalDate.toInstant(): Instant = toLocalDateTime().toInstant(TimeZone.currentSystemDefault())

// Start of the day (midnight)
fun LocalDate.toLocalDateTime(): LocalDateTime = LocalDateTime(year, month, dayOfMonth, 0, 0, 0)

fun LocalDate.toEpochMilliseconds(): Long = toInstant().toEpochMilliseconds()
