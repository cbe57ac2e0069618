/*
 * Maps each chart choice to a date window ending today: fixed periods subtract their DatePeriod,
 * ALL starts at the earliest representable date, and previousRange is derived from that window, or
 * is null for ALL.
 */
package com.tortevex.fitify.exercise

import com.tortevex.fitify.datetime.DateRange
import com.tortevex.fitify.datetime.today
import com.tortevex.fitify.datetime.toLocalDate
import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

enum class ChartPeriod(value: DatePeriod?) {
    M1(DatePeriod(months = 1)),
    M3(DatePeriod(months = 3)),
    M6(DatePeriod(months = 6)),
    YEAR1(DatePeriod(years = 1)),
    ALL(null);

    /**
     * Each entry computes this once, when the enum initializes, so its ranges stay tied to that
     * day for the rest of the process.
     */
    private val todayDate: LocalDate = Clock.System.today()

    private val startOfTimeDate = Instant.DISTANT_PAST.toLocalDate()

    // ALL has no period, so its range spans from the start of time until today
    val range = if (value != null)
        DateRange(start = todayDate - value, end = todayDate)
    else
        DateRange(start = startOfTimeDate, end = todayDate)

    val durationInMillis = range.millisRange.endInclusive - range.millisRange.start

    val previousRange = if (value != null) range.minus(value) else null
}
