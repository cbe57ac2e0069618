/*
 * Converts distances between kilometres and miles and renders them as text. Input is always taken
 * as kilometres and is converted to miles only for the imperial system before formatting.
 */
package com.tortevex.fitify.domain.formatter

import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.util.roundTo

/** Numeric operator on distance. */
internal object DistanceOperator {

    const val METRES_IN_KM: Int = 1000

    fun format(distance: Double): String {
        val newDistance = distance.roundTo(1)
        // display distance with one decimal place
        return DecimalFormatter.format(newDistance, 1)
    }

    /**
     * Example: 10 km in imperial becomes 6.2137 mi, which prints as "6.2"; a whole value such as
     * 5.0 prints as "5".
     */
    fun formatFromKm(distance: Double, unitSystem: UnitSystem): String = when (unitSystem) {
        UnitSystem.METRIC -> format(distance)
        UnitSystem.IMPERIAL -> format(kmToMi(distance))
    }

    fun kmToMi(distance: Double): Double {
        return 0.62137 * distance

    }

    fun miToKm(distance: Double): Double {
        return 1.609344 * distance
    }
}
