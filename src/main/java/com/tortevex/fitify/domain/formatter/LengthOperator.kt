/*
 * Converts between centimetres, inches and feet. Integer results round to the nearest value,
 * except inToFt, which truncates: 23 inches gives 1 foot.
 */
package com.tortevex.fitify.domain.formatter

import kotlin.math.roundToInt

internal object LengthOperator {

    fun cmToIn(cm: Int): Int {
        return (cm / 2.54).roundToInt()
    }

    fun ftToIn(ft: Double): Double {
        return ft * 12
    }

    fun inToCm(inches: Int): Int {
        return (inches * 2.54).roundToInt()
    }

    fun inToFt(inches: Int): Int {
        return (inches.toFloat() / 12f).toInt()
    }
}
