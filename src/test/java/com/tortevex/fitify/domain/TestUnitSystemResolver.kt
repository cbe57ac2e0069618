package com.tortevex.fitify.domain

import com.tortevex.fitify.data.entity.UnitSystem

/** The tree has no UnitSystemResolver implementation; this one holds the system in a field and names units in English. */
class TestUnitSystemResolver(override var current: UnitSystem = UnitSystem.METRIC) : UnitSystemResolver {
    /**
     * current is a var so a test can switch systems between calls; only duration keeps one unit
     * for both.
     */
    override fun localisedWeightUnitOf(unitSystem: UnitSystem) = if (unitSystem.isMetric()) "kg" else "lb"
    override fun localisedDistanceUnitOf(unitSystem: UnitSystem) = if (unitSystem.isMetric()) "km" else "mi"
    override fun localisedDurationUnitOf(unitSystem: UnitSystem) = "s"
}
