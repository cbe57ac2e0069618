/*
 * Extension shorthands that delegate to WeightOperator, so call sites can write
 * weight.kgToUnitSystem(unit).
 */
@file:JvmName("WeightOperatorKt")

package com.tortevex.fitify.domain.formatter

import com.tortevex.fitify.data.entity.UnitSystem

fun Double.kgToUnitSystem(unit: UnitSystem): Double {
    return WeightOperator.kgToUnitSystem(this, unit)
}

fun Double.kgToLbs(): Double {
    return WeightOperator.kgToLbs(this)
}

fun Double.lbsToKg(): Double {
    return WeightOperator.lbsToKg(this)
}
