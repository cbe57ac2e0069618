package com.tortevex.core.ui.workoutplayer

/**
 * Helper class to store insets
 */
data class CutoutInsets(val left: Int, val right: Int, val top: Int, val bottom: Int)
