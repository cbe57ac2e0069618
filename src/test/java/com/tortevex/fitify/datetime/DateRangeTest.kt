/*
 * Checks DateRange: the end date is inclusive, and subtracting a DatePeriod shifts both ends.
 * millisRange spans 6 days for a 7-day range, so both ends fall at the same time of day. A start
 * after the end is refused.
 */
package com.tortevex.fitify.datetime

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DateRangeTest {

    @Test
    fun containsAndShiftsBack() {
        val week = DateRange(LocalDate(2024, 3, 4), LocalDate(2024, 3, 10))
        assertTrue(LocalDate(2024, 3, 10) in week)
        assertFalse(LocalDate(2024, 3, 11) in week)
        // Seven days back moves Mar 4–10 to Feb 26–Mar 3.
        assertEquals(DateRange(LocalDate(2024, 2, 26), LocalDate(2024, 3, 3)), week - DatePeriod(days = 7))
        assertEquals(6 * 86_400_000L, week.millisRange.endInclusive - week.millisRange.start)
    }

    @Test(expected = IllegalArgumentException::class)
    fun startAfterEndIsRefused() {
        DateRange(LocalDate(2024, 3, 5), LocalDate(2024, 3, 4))
    }
}
