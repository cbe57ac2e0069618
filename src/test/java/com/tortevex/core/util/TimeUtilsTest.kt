/*
 * Pins formatTime's output for each DisplayTimeType and checks minutesComponent. The default type
 * gives M:SS, FULL gives H:MM:SS, and SHORT gives bare seconds under a minute.
 */
package com.tortevex.core.util

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Test

class TimeUtilsTest {

    @Test
    fun formatTimeByType() {
        assertEquals("1:05", formatTime(65))
        assertEquals("0:05", formatTime(5))
        assertEquals("0:00", formatTime(0))
        assertEquals("10:00", formatTime(600))
        assertEquals("0:01:05", formatTime(65, DisplayTimeType.FULL))
        assertEquals("5", formatTime(5, DisplayTimeType.SHORT))
        assertEquals("0", formatTime(0, DisplayTimeType.SHORT))
        // SHORT switches to M:SS once a full minute is reached.
        assertEquals("1:40", formatTime(100, DisplayTimeType.SHORT))
        // from one hour up every type gives H:MM:SS
        assertEquals("1:02:05", formatTime(3725, DisplayTimeType.SHORT))
        assertEquals("1:00:00", formatTime(3600))
    }

    @Test
    fun minutesComponentLeavesOutWholeHours() {
        // Gives 3, not 123, for 2 h 3 min.
        assertEquals(3, (2.hours + 3.minutes).minutesComponent)
    }
}
