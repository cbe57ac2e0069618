/*
 * Snapshot of player status. The three flags are computed once from workoutState and, being body
 * properties, take no part in equals or copy.
 */
package com.tortevex.core.ui.workoutplayer

import com.tortevex.core.util.orFalse

data class WorkoutPlayerState(
    val isPlaying: Boolean,
    val workoutState: WorkoutController.WorkoutState?,
    val isPlayingChanged: Boolean
) {

    val isGetReady = workoutState?.isGetReady().orFalse()
    val isChangeSides = workoutState?.isChangeSides().orFalse()
    val isExercise = workoutState?.isExercise().orFalse()
}
