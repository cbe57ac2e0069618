package com.tortevex.fitify.util

import kotlin.math.roundToInt

object WorkoutUtils {
    private const val WARMUP_COEFFICIENT = 0.6f

    /**
     * Calories burnt by a person of [weight] kg: the warmup counts at a lower coefficient than the
     * workout. Durations are in seconds.
     */
    fun getWorkoutCalories(warmupDuration: Int, workoutDuration: Int, weight: Double, calorieCoefficient: Float): Int =
        (weight * 0.14 * (warmupDuration / 60f * WARMUP_COEFFICIENT + workoutDuration / 60f * calorieCoefficient)).roundToInt()
}
