/*
 * An exercise in a sequence, with its instances, note and duration.
 */
package com.tortevex.fitify.data.entity.workout

interface SequenceExercise {
    val code: String
    val isRepsBased: Boolean
    val instances: List<ExerciseInstance>
    val note: String?
    val duration: Int?
}
