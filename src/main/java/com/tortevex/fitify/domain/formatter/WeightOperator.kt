/*
 * Converts weights between kilograms and pounds and formats them for display. Values stored in
 * kilograms reach text through formatFromKg, which converts them for the chosen unit system, then
 * rounds and prints them through format.
 */
package com.tortevex.fitify.domain.formatter

import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.util.roundTo
import com.tortevex.fitify.util.roundToHalf

/** Numeric operator on weight. */
internal object WeightOperator {

    /**
     * Kilograms in one pound: dividing by it gives pounds, and multiplying by it gives kilograms.
     */
    private const val CONVERT_CONST = 0.45359237

    fun kgToUnitSystem(weight: Double, unitSystem: UnitSystem): Double {
        return when (unitSystem) {
            UnitSystem.METRIC -> weight
            UnitSystem.IMPERIAL -> kgToLbs(weight)
        }
    }

    fun lbsToUnitSystem(weight: Double, unitSystem: UnitSystem): Double {
        return when (unitSystem) {
            UnitSystem.METRIC -> lbsToKg(weight)
            UnitSystem.IMPERIAL -> weight
        }
    }

    fun format(weight: Double, decimals: Int = 2): String {

        // One decimal rounds through roundToHalf and other counts through roundTo;
        // DecimalFormatter then drops any trailing zeros.
        val newWeight = if (decimals == 1) weight.roundToHalf() else weight.roundTo(decimals)
        return DecimalFormatter.format(newWeight, decimals)
    }

    fun formatFromKg(weight: Double, decimals: Int = 1, unitSystem: UnitSystem): String {
        return format(
            weight = kgToUnitSystem(weight, unitSystem),
            decimals = decimals
        )
    }

    fun kgToLbs(weight: Double): Double {
        return weight / CONVERT_CONST
    }

    fun lbsToKg(weight: Double): Double {
        return weight * CONVERT_CONST
    }
}
