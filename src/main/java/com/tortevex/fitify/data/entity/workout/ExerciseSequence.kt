/*
 * Groups sequence exercises under a SequenceType; subclasses may override both.
 */
package com.tortevex.fitify.data.entity.workout

open class ExerciseSequence(
    open val type: SequenceType,
    exercises: List<SequenceExercise>
) {
    open val exercises: List<SequenceExercise> = exercises
}
