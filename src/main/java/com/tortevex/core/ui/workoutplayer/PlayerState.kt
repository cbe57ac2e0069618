package com.tortevex.core.ui.workoutplayer

/**
 * State of the Workout player
 */
enum class PlayerState {
    /**
     * UNDEFINED covers a player with no known state yet.
     */
    PAUSED, GET_READY, PLAYING, CHANGE_SIDES, UNDEFINED
}
