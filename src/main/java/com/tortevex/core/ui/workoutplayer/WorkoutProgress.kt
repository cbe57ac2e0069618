/*
 * Pairs a player position with whether the previous, current and upcoming steps are rests.
 */
package com.tortevex.core.ui.workoutplayer

data class WorkoutProgress(
        val position: Int,
        val isPreviousRest: Boolean,
        val isCurrentRest: Boolean,
        val isUpcomingRest: Boolean
)
