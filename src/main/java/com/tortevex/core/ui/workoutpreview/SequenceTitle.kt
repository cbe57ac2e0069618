/*
 * A title row for a sequence, with its minutes and done or highlighted flags.
 */
package com.tortevex.core.ui.workoutpreview

import com.mattskala.itemadapter.Item

data class SequenceTitle(
    val isFirst: Boolean,
    val title: String,
    val minutes: Int,
    val isDone: Boolean,
    val isHighlighted: Boolean = false
) : Item() {
    /**
     * This never matches, so every title is treated as a new row.
     */
    override fun areItemsTheSame(other: Item): Boolean = false
}
