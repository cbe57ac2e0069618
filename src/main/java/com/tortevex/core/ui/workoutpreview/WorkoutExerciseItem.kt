/*
 * Wraps one workout exercise as an adapter item for the workout preview list, with its first/last
 * flags, display options, repeat count and executions.
 */
package com.tortevex.core.ui.workoutpreview

import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import com.mattskala.itemadapter.Item

data class WorkoutExerciseItem(
    val workoutExercise: WorkoutExercise,
    val isFirst: Boolean,
    val isLast: Boolean,
    val showReps: Boolean = false,
    val isHighlighted: Boolean = false,
    val isDone: Boolean = false,
    val repeat: Int,
    val executions: List<ExerciseExecution>,
    val workoutPosition: Int? = null
) : Item() {
    /**
     * Two rows are the same item when the exercise code and workout position both match, so two
     * null positions also match.
     */
    override fun areItemsTheSame(other: Item): Boolean {
        val item = (other as? WorkoutExerciseItem) ?: return false
        return workoutExercise.exercise.code == item.workoutExercise.exercise.code &&
                workoutPosition == item.workoutPosition
    }
}
