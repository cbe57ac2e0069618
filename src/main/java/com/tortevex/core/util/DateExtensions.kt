/*
 * Date helpers that bridge java.util.Date and ThreeTen types through the system default time zone,
 * plus same-day checks, day arithmetic and locale-aware formatting. Conversion to LocalDate takes
 * the calendar day in the current zone, so comparisons and shifts depend on that zone. toDate
 * converts back to the start of that day.
 */
package com.tortevex.core.util

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.WeekFields

fun Date.toLocalDate(): LocalDate {
    val instant = Instant.ofEpochMilli(time)
    val zone = ZoneId.systemDefault()
    return instant.atZone(zone).toLocalDate()
}

fun Date.toLocalDateTime(): LocalDateTime {
    val instant = Instant.ofEpochMilli(time)
    val zone = ZoneId.systemDefault()
    return instant.atZone(zone).toLocalDateTime()
}

fun Date.isSameDate(another: Date): Boolean {
    val localDate = this.toLocalDate()
    val anotherDate = another.toLocalDate()
    return localDate == anotherDate
}

fun Date.isToday(): Boolean {
    val localDate = this.toLocalDate()
    val today = Date().toLocalDate()
    return localDate == today
}

fun Date.isTomorrow(): Boolean {
    val localDate = this.toLocalDate()
    val tomorrow = Date().toLocalDate().plusDays(1)
    return localDate == tomorrow
}

/**
 * Gives signed fractional days from other to this by dividing the millisecond gap, e.g. a 36-hour
 * gap gives 1.5; this is elapsed time, not calendar days.
 */
fun Date.daysDifference(other: Date): Float {
    return (time.toFloat() - other.time).div(1000).div(60).div(60).div(24)
}

/**
 * ISO weeks start on Monday, and week 1 contains the year's first Thursday, so early January can
 * fall in week 52 or 53.
 */
fun LocalDate.getWeekOfWeekBasedYear(): Int = get(WeekFields.ISO.weekOfWeekBasedYear())

/**
 * Round-trips through the ISO string yyyy-MM-dd; java.sql.Date.valueOf yields midnight of that day
 * in the default zone.
 */
fun LocalDate.toDate(): Date {
    return java.sql.Date.valueOf(toString())
}

fun Date.getMinusDay(): Date = minusDays(1)

/**
 * The time of day is dropped, so the result is midnight of the shifted day.
 */
fun Date.plusDays(days: Int): Date = toLocalDate().plusDays(days.toLong()).toDate()

fun Date.minusDays(days: Int): Date = toLocalDate().minusDays(days.toLong()).toDate()

fun Date.formatAsSystemDefault(context: Context): String =
    DateFormat.getDateFormat(context).format(this)

fun Date.formatAsSystemDefaultNoYear(context: Context): String {
    // Lets the locale choose the order and separators of month and day.
    val bestDateTimePattern = DateFormat.getBestDateTimePattern(context.getLocale(), "MM dd")
    return DateFormat.format(bestDateTimePattern, this).toString()
}

fun Pair<Date, Date>.formatAsSystemDefault(context: Context): String {
    return first.formatAsSystemDefault(context) + " — " + second.formatAsSystemDefault(context)
}
