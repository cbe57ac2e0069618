/*
 * Inclusive date span with precomputed millisecond bounds and period, supporting membership checks
 * and shifting back by a period.
 */
package com.tortevex.fitify.datetime

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.minus

data class DateRange(val start: LocalDate, val end: LocalDate) {
    val millisRange: ClosedRange<Long>
    val period: DatePeriod

    init {
        // Equal dates are allowed, giving a one-day range.
        require(start <= end)
        // Both bounds are local midnight, so later times on the end date fall outside this range.
        millisRange = start.toEpochMilliseconds()..end.toEpochMilliseconds()
        period = end - start
    }

    operator fun contains(other: LocalDate): Boolean {
        return other <= end && other >= start
    }

    operator fun minus(period: DatePeriod): DateRange {
        return DateRange(start - period, end - period)
    }
}
