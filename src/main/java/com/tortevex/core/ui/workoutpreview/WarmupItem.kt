/*
 * The warmup row, holding whether it is expanded and whether it is done.
 */
package com.tortevex.core.ui.workoutpreview

import com.mattskala.itemadapter.Item

data class WarmupItem(
    val isWarmupExpanded: Boolean,
    val isDone: Boolean
) : Item() {
    override fun areItemsTheSame(other: Item): Boolean {
        return other is WarmupItem
    }

    /**
     * This always matches, so changes to the flags are not reported as content changes.
     */
    override fun areContentsTheSame(other: Item): Boolean {
        return other is WarmupItem
    }
}
