/*
 * Pairs an exercise sequence with an optional title and list position, and derives the start-rest
 * flag, start-rest seconds and first instance once, at construction, from the first instance of
 * its first exercise.
 */
package com.tortevex.fitify.data.entity.workout

import com.tortevex.fitify.util.orZero

data class ActivityExerciseSequence(
    val title: String?,
    override val type: SequenceType,
    override val exercises: List<SequenceExercise>,
    val position: Int = 0
) : ExerciseSequence(type, exercises) {

    val hasStartRest: Boolean
    val startRestSeconds: Int
    val firstInstance: ExerciseInstance?

    init {
        hasStartRest = exercises.firstOrNull()?.instances?.firstOrNull()?.restDuration.orZero() > 0
        startRestSeconds = exercises.firstOrNull()?.instances?.firstOrNull()?.restDuration.orZero()
        firstInstance = exercises.firstOrNull()?.instances?.firstOrNull()
    }
}
