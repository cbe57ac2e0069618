package com.tortevex.fitify.util

/**
 * Clamps the value into min..max, e.g. -5.clipToRange(0, 100) gives 0 and 120 gives 100.
 */
fun Int.clipToRange(min: Int, max: Int): Int = coerceIn(min, max)
