/*
 * Builds UnitQuantity values that pair a raw number with its display text and a localised unit
 * label. Weights and distances arrive in kilograms and kilometres. They are converted using the
 * unit system read from the resolver at each call, so a change of system takes effect on the next
 * call without rebuilding the object.
 */
package com.tortevex.fitify.domain.internal

import com.tortevex.fitify.data.entity.UnitQuantity
import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.domain.UnitSystemResolver
import com.tortevex.fitify.domain.formatter.DecimalFormatter
import com.tortevex.fitify.domain.formatter.DistanceOperator
import com.tortevex.fitify.domain.formatter.DurationOperator
import com.tortevex.fitify.domain.formatter.UnitOperator
import com.tortevex.fitify.domain.formatter.WeightOperator
import com.tortevex.fitify.exercise.ExerciseSet

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class UnitOperatorImpl(private val unitSystemResolver: UnitSystemResolver) : UnitOperator {

    override fun quantifyWeight(weight: Double): UnitQuantity =
        UnitQuantity(
            weight,
            WeightOperator.formatFromKg(weight, unitSystem = unitSystemResolver.current),
            unit = getWeightUnit()
        )

    override fun quantifyExerciseSet(set: ExerciseSet): UnitQuantity {
        val formattedWeight = WeightOperator.formatFromKg(
            set.weight,
            unitSystem = unitSystemResolver.current
        )
        // The raw value is the weight times the indicator and stays in kilograms, while the text
        // uses the display unit. For example, 5 reps at 20 kg gives 100.0.
        val rawValue = set.weight * set.indicator
        // A reps set reads as the count, the × sign, then the weight, e.g. "5 × 20" for 5 reps of
        // 20 kg in metric.
        val formattedValue = when (set) {
            is ExerciseSet.Reps -> {
                "${set.indicator} $REPS_DELIMITER $formattedWeight"
            }
            is ExerciseSet.Duration ->
                "${quantifyDuration(set.indicator)} $DURATION_SET_DELIMITER $formattedWeight"
        }
        return UnitQuantity(
            rawValue,
            value = formattedValue,
            unit = getWeightUnit()
        )
    }
    override fun quantifyDistance(distance: Double): UnitQuantity = UnitQuantity(
        rawValue = distance,
        value = DistanceOperator.formatFromKm(distance, unitSystem = unitSystemResolver.current),
        unit = getDistanceUnit()
    )

    /**
     * Example: 45 gives "45" plus the localised duration unit, while 75 gives "1:15" with an empty
     * unit, the cutoff being 60 seconds.
     */
    override fun quantifyDuration(duration: Int): UnitQuantity {
        val rawValue = duration.toDouble()
        val formattedValue = DurationOperator.format(duration)
        // the unit is shown only for durations under a minute
        val unitSuffix = if (duration < 1.0.toDuration(DurationUnit.MINUTES).inWholeSeconds) getDurationUnit() else ""
        return UnitQuantity(rawValue, value = formattedValue, unit = unitSuffix)
    }
    /**
     * Reps are shown with at most one decimal and the × sign as the unit, so 8.0 gives "8".
     */
    override fun quantifyReps(reps: Double): UnitQuantity = UnitQuantity(
        rawValue = reps,
        value = DecimalFormatter.format(reps, 1),
        unit = "×"
    )

    override fun ExerciseSet.quantify(): UnitQuantity = quantifyExerciseSet(this)

    /**
     * Each unit getter reads the resolver's current system itself and asks the resolver for the
     * matching localised label.
     */
    private fun getWeightUnit(): String {
        val unitSystem: UnitSystem = unitSystemResolver.current
        return unitSystemResolver.localisedWeightUnitOf(unitSystem)
    }

    private fun getDistanceUnit(): String {
        val unitSystem: UnitSystem = unitSystemResolver.current
        return unitSystemResolver.localisedDistanceUnitOf(unitSystem)
    }

    private fun getDurationUnit(): String {
        val unitSystem: UnitSystem = unitSystemResolver.current
        return unitSystemResolver.localisedDurationUnitOf(unitSystem)
    }

    companion object {
        private const val DURATION_SET_DELIMITER = "•"
        private const val REPS_DELIMITER = "×"
    }
}
