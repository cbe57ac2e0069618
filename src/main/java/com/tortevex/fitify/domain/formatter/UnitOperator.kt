/*
 * Contract for turning raw weights, reps, durations, distances and exercise sets into UnitQuantity
 * values for display. The Int reps overload widens to Double and reuses the Double version.
 */
package com.tortevex.fitify.domain.formatter

import com.tortevex.fitify.data.entity.UnitQuantity
import com.tortevex.fitify.exercise.ExerciseSet

interface UnitOperator {
    fun quantifyWeight(weight: Double): UnitQuantity
    fun quantifyExerciseSet(set: ExerciseSet): UnitQuantity
    fun quantifyReps(reps: Double): UnitQuantity
    fun quantifyReps(reps: Int): UnitQuantity = quantifyReps(reps.toDouble())
    fun quantifyDuration(duration: Int): UnitQuantity
    fun quantifyDistance(distance: Double): UnitQuantity
    fun ExerciseSet.quantify(): UnitQuantity
}
