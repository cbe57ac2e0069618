/*
 * Thumbnail of a custom exercise, backed by an optional image URL.
 */
package com.tortevex.core.ui.workoutpreview

data class CustomExerciseThumbnail(
    val imgUrl: String?
) : ExerciseThumbnail
