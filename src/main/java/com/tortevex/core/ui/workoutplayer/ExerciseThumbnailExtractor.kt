package com.tortevex.core.ui.workoutplayer

import android.content.Context
import android.graphics.Bitmap
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise

/**
 * Gives a still picture of an exercise for a player page; null when there is none.
 */
interface ExerciseThumbnailExtractor {
    /**
     * Suspends so slow decoding does not hold the caller's thread.
     */
    suspend fun extractThumbnail(context: Context, exercise: WorkoutExercise): Bitmap?
}
