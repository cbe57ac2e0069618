/*
 * Holds a weight either in kilograms (Kg) or in pounds (Lbs), and getKg brings both back to
 * kilograms. createFromKg always takes kilograms and converts them for imperial units.
 * createInUnit wraps the number unchanged, so passing 80.0 with IMPERIAL gives Lbs(80.0).
 */
package com.tortevex.fitify.data.entity

import android.os.Parcelable
import com.tortevex.fitify.domain.formatter.kgToLbs
import com.tortevex.fitify.domain.formatter.lbsToKg

sealed class Weight(override val value: Double, open val decimals: Int) : Parcelable, Effort {
    fun getKg(): Double = when (this) {
        is Kg -> value
        is Lbs -> value.lbsToKg()
    }

    companion object {
        fun createFromKg(weightInKg: Double, unit: UnitSystem, decimals: Int = 1) = when (unit) {
            UnitSystem.METRIC -> Kg(weightInKg, decimals)
            UnitSystem.IMPERIAL -> Lbs(weightInKg.kgToLbs(), decimals)
        }

        fun createInUnit(weightInUnit: Double, unit: UnitSystem, decimals: Int = 1) = when (unit) {
            UnitSystem.METRIC -> Kg(weightInUnit, decimals)
            UnitSystem.IMPERIAL -> Lbs(weightInUnit, decimals)
        }
    }
}
