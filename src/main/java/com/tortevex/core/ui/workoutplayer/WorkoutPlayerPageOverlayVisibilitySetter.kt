package com.tortevex.core.ui.workoutplayer

/**
 * A player page that shows or hides its video overlay for the player state.
 */
interface WorkoutPlayerPageOverlayVisibilitySetter {
    /**
     * Called on each player state change. Every PlayerState needs a visibility.
     */
    fun setOverlayVisibility(state: PlayerState)
}
