/*
 * Supplies the active unit system and localised unit labels for weight, distance and duration in
 * any given system.
 */
package com.tortevex.fitify.domain

import com.tortevex.fitify.data.entity.UnitSystem

interface UnitSystemResolver {
    val current: UnitSystem

    fun localisedWeightUnitOf(unitSystem: UnitSystem): String
    fun localisedDistanceUnitOf(unitSystem: UnitSystem): String
    fun localisedDurationUnitOf(unitSystem: UnitSystem): String
}
