/*
 * Holds dated quantities for a chart and takes the largest raw value as its headline figure. It
 * compares that figure with an optional earlier chart's headline to give a whole-number percentage
 * change.
 */
package com.tortevex.fitify.data.entity

import com.tortevex.fitify.datetime.DateRange
import kotlinx.datetime.LocalDate
import kotlin.math.abs

data class UnitQuantityChart(
    val distributed: List<Pair<LocalDate, UnitQuantity>>,
    private val previous: UnitQuantityChart? = null
) {

    /**
     * Computed value: the quantity with the highest raw value.
     */
    val computed: UnitQuantity? = distributed.maxByOrNull { it.second.rawValue }?.second

    val dates: List<LocalDate> = distributed.map { it.first }

    /**
     * Null when empty, because min and max throw on an empty list.
     */
    val range: DateRange? = if (distributed.isEmpty()) null else DateRange(dates.min(), dates.max())

    val improvement: Improvement?
        get() {
            val prev = previous?.computed.rawOrZero
            val curr = computed.rawOrZero
            // A missing or zero previous value gives null instead of dividing by zero.
            if (prev == 0.0) return null
            // Example: previous 80 and current 100 give (1.25 - 1) * 100 = 25. toInt truncates
            // toward zero, so a change under one percent becomes 0 and is reported as null.
            val change = ((curr / prev - 1) * 100).toInt()
            return if (change == 0) null else Improvement(change)
        }

    fun quantityFromDate(date: LocalDate): UnitQuantity? {
        // If a date repeats, the first matching pair wins.
        return distributed.firstOrNull { it.first == date }?.second
    }

    data class Improvement(private val percentage: Int) {
        /**
         * The text drops the sign, and isPositive carries the direction.
         */
        val display: String = "${abs(percentage)}%"
        val isPositive: Boolean = percentage > 0
    }
}
