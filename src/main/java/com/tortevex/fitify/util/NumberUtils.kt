/*
 * Numeric extensions for parity, decimal rounding, millisecond, second and minute conversion, and
 * null-to-zero defaults.
 */
package com.tortevex.fitify.util

import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToInt

fun Int.isOdd(): Boolean = this % 2 != 0

fun Double.roundTo(decimals: Int = 0): Double {
    val multiplier = 10.0.pow(decimals)
    // For example, 1.236.roundTo(2) goes 123.6, then 124, then 1.24. roundToInt clamps to the Int
    // range, so huge products saturate.
    return (this * multiplier).roundToInt() / multiplier
}

fun Float.roundTo(decimals: Int = 0): Float {
    val multiplier = 10.0.pow(decimals).toFloat()
    return (this * multiplier).roundToInt() / multiplier
}

/**
 * Rounds up, so 1001 ms gives 2 seconds.
 */
val Long.sec: Int
    get() = ceil(this / 1000F).toInt()

val Long.minutes: Int
    get() = ceil(this / 1000F / 60).toInt()

val Int.millis: Long
    get() = ceil(this * 1000F).toLong()

val Int.secToMin: Int
    get() = (this / 60F).roundToInt()

/**
 * round breaks ties to even, so 1.25 becomes 2.5, then 2, then 1.0, while 1.75 becomes 2.0.
 */
fun Double.roundToHalf(): Double = round(this * 2) / 2F

fun Double.decimalPart(decimals: Int): Double = (this - toInt()).roundTo(decimals)

fun Int?.orZero() = this ?: 0

fun Long?.orZero() = this ?: 0L

fun Double?.orZero() = this ?: 0.0

fun Float?.orZero() = this ?: 0f
