/*
 * Rest row item; any two rest rows count as the same list item.
 */
package com.tortevex.core.ui.workoutpreview

import com.mattskala.itemadapter.Item

data class WorkoutRestItem(
    val seconds: Int,
    val isHighlighted: Boolean = false
) : Item() {
    override fun areItemsTheSame(other: Item): Boolean {
        return other is WorkoutRestItem
    }
}
