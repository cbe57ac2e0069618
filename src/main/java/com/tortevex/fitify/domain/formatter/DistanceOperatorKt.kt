/*
 * Extension shorthands that delegate to DistanceOperator's mile and kilometre conversions.
 */
@file:JvmName("DistanceOperatorKt")

package com.tortevex.fitify.domain.formatter

fun Double.kmToMi(): Double {
    return DistanceOperator.kmToMi(this)
}

fun Double.miToKm(): Double {
    return DistanceOperator.miToKm(this)
}
