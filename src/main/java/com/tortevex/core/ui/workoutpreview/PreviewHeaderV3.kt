/*
 * The header row of a workout preview: title, calories, minutes, optional image, tools, and flags
 * for sound settings and loading.
 */
package com.tortevex.core.ui.workoutpreview

import com.tortevex.fitify.scheduler.data.entity.ToolBadges
import com.mattskala.itemadapter.Item

data class PreviewHeaderV3(
    val title: String,
    val calories: Int,
    val minutes: Int,
    val imgUrl: String?,
    val tools: ToolBadges,
    val shouldShowSoundSettings: Boolean,
    val areExercisesLoaded: Boolean
) : Item() {
    /**
     * Any two headers count as the same item, so a change only updates the contents.
     */
    override fun areItemsTheSame(other: Item): Boolean {
        return other is PreviewHeaderV3
    }
}
