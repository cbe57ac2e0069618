/*
 * Carries one exercise of a custom workout, together with its position and selection flags, for
 * the editor list.
 */
package com.tortevex.core.ui.customworkouts.editor

import com.tortevex.fitify.data.entity.CustomWorkoutExercise
import com.mattskala.itemadapter.Item

data class CustomWorkoutExerciseItem(
    val exercise: CustomWorkoutExercise,
    val isFirst: Boolean,
    val isLast: Boolean,
    val selectable: Boolean,
    val selected: Boolean
) : Item() {
    /**
     * Compares the exercise by reference, so an equal but separate CustomWorkoutExercise instance
     * counts as a different item.
     */
    override fun areItemsTheSame(other: Item): Boolean {
        return other is CustomWorkoutExerciseItem && other.exercise === this.exercise
    }
}
