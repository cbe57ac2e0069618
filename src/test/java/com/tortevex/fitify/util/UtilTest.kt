/*
 * Checks DocumentParser's coercion of loosely typed Firestore values, getValue on a missing key,
 * and the rounding helpers.
 */
package com.tortevex.fitify.util

import com.tortevex.fitify.util.DocumentParser.asDouble
import com.tortevex.fitify.util.DocumentParser.asInt
import com.tortevex.fitify.util.DocumentParser.asIntList
import com.tortevex.fitify.util.DocumentParser.asString
import org.junit.Assert.assertEquals
import org.junit.Test

class UtilTest {

    @Test
    fun documentParserCoercesFirestoreValues() {
        assertEquals(7, 7L.asInt())
        assertEquals(12, "12".asInt())
        // 2.5 has a fraction, so the default is expected instead of a truncated 2.
        assertEquals(3, 2.5.asInt(default = 3))
        assertEquals(4.0, 4L.asDouble(), 0.0)
        assertEquals("x", null.asString("x"))
        // In a list, 1.5 and the string "3" are both dropped, though "12".asInt() parses on its
        // own.
        assertEquals(listOf(1, 2), listOf(1L, 1.5, "3", 2L).asIntList())
    }

    @Test(expected = InvalidFormatException::class)
    fun getValueOfMissingKeyThrowsInvalidFormat() {
        mapOf<String, Any?>("a" to 1).getValue<Int>("b")
    }

    @Test
    fun numbersRound() {
        assertEquals(2.35, 2.346.roundTo(2), 1e-9)
        assertEquals(2.5, 2.3.roundToHalf(), 0.0)
        assertEquals(2, 90.secToMin)
        assertEquals(2, 1001L.sec)
    }
}
