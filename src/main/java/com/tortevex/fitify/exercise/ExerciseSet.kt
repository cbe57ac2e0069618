/*
 * A set is recorded either as repetitions or as a duration, each with a weight. `indicator`
 * exposes the reps count or the seconds respectively.
 */
package com.tortevex.fitify.exercise

sealed class ExerciseSet(
    open val weight: Double
) {

    abstract val indicator: Int

    data class Reps(
        val reps: Int,
        override val weight: Double
    ) : ExerciseSet(weight) {
        override val indicator: Int = reps

        /**
         * For example, weight 100 and 10 reps gives 100 + 10 × 0.033 × 100 = 133.
         */
        internal val strength: Double = weight + reps * 0.033 * weight // Estimated one-rep max
    }

    data class Duration(
        val seconds: Int,
        override val weight: Double
    ) : ExerciseSet(weight) {
        override val indicator: Int = seconds
    }

}
