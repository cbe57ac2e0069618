/*
 * Holds one flag per stat, grouped into weighted and non-weighted sets, marking what an exercise
 * reached; every flag defaults to false, so a default instance means nothing was achieved.
 */
package com.tortevex.fitify.exercise

/**
 * Class that represents what stats were achieved in the exercise
 */
data class ExerciseAchievement(
    val weighted: Weighted = Weighted(),
    val nonWeighted: NonWeighted = NonWeighted(),
) {
    data class Weighted(
        val maxWeight: Boolean = false,
        val maxStrength: Boolean = false,
        val volume: Boolean = false,
        val maxReps: Boolean = false,
        val totalReps: Boolean = false,
    )

    data class NonWeighted(
        val maxReps: Boolean = false,
        val totalReps: Boolean = false,
        val totalDistance: Boolean = false,
        val maxDistance: Boolean = false,
    )
}
