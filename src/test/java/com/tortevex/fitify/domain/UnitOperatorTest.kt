/*
 * Checks the text UnitOperatorImpl gives for weights, distances, reps, durations and sets. It
 * reads the unit system from the resolver it holds, so setting resolver.current changes its
 * output. The inputs are metric in both tests.
 */
package com.tortevex.fitify.domain

import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.domain.internal.UnitOperatorImpl
import com.tortevex.fitify.exercise.ExerciseSet
import org.junit.Assert.assertEquals
import org.junit.Test

class UnitOperatorTest {

    private val resolver = TestUnitSystemResolver()
    private val units = UnitOperatorImpl(resolver)

    @Test
    fun quantifiesInMetric() {
        assertEquals("22.5 kg", units.quantifyWeight(22.3).format())
        assertEquals("10 km", units.quantifyDistance(10.0).format())
        assertEquals("12 ×", units.quantifyReps(12).format())
        assertEquals("1:05", units.quantifyDuration(65).value)
        assertEquals("", units.quantifyDuration(65).unit)
        assertEquals("45 s", units.quantifyDuration(45).format())
        assertEquals("8 × 60 kg", units.quantifyExerciseSet(ExerciseSet.Reps(8, 60.0)).format())
        assertEquals("45 s • 20 kg", units.quantifyExerciseSet(ExerciseSet.Duration(45, 20.0)).format())
    }

    @Test
    fun quantifiesInImperialFromMetricValues() {
        resolver.current = UnitSystem.IMPERIAL
        val weight = units.quantifyWeight(100.0)
        // 100 kg is about 220.46 lb and is shown to the nearest half, as 22.3 kg is shown as 22.5
        // kg; rawValue still holds the metric input.
        assertEquals("220.5 lb", weight.format())
        assertEquals(100.0, weight.rawValue, 0.0)
        // 10 km is about 6.21 mi: distance keeps one decimal rather than rounding to a half.
        assertEquals("6.2 mi", units.quantifyDistance(10.0).format())
        assertEquals("8 × 132.5 lb", units.quantifyExerciseSet(ExerciseSet.Reps(8, 60.0)).format())
    }
}
