/*
 * One exercise row in a workout preview list, with its executions, thumbnail and flags for done
 * and highlighted.
 */
package com.tortevex.core.ui.workoutpreview

import com.mattskala.itemadapter.Item

data class ExerciseItemV3(
    val code: String,
    val title: String,
    val executions: List<ExerciseExecution>,
    val thumbnail: ExerciseThumbnail,
    val isHighlighted: Boolean = false,
    val isDone: Boolean = false,
    val workoutPosition: Int? = null
) : Item() {
    /**
     * Position is compared too, so one exercise appearing twice counts as two rows.
     */
    override fun areItemsTheSame(other: Item): Boolean =
        other is ExerciseItemV3 && code == other.code && workoutPosition == other.workoutPosition
}
