package com.tortevex.core.data.entity

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tortevex.core.util.getDrawableResourceId
import com.tortevex.core.util.getRawResourceId
import com.tortevex.fitify.data.entity.Exercise
import java.io.File

/**
 * Relative to filesDir; downloads must be saved here as <code>.mp4, or getVideoFile points at a
 * file that isn't there.
 */
private const val VIDEOS_DIR = "exercises/videos"
/**
 * Thumbnails are kept here as <code>.jpg, matched by getThumbnailFile.
 */
private const val THUMBNAILS_DIR = "exercises/thumbnails"

/** Where the video of a downloaded (remote) exercise is kept. */
fun Exercise.getVideoFile(context: Context): File = File(File(context.filesDir, VIDEOS_DIR), "$code.mp4")

/** The raw resource holding the video of a bundled exercise, named by its code; 0 when missing. */
fun Exercise.getVideoResource(context: Context): Int = context.getRawResourceId(code)

/** Where the thumbnail of a downloaded (remote) exercise is kept. */
fun Exercise.getThumbnailFile(context: Context): File = File(File(context.filesDir, THUMBNAILS_DIR), "$code.jpg")

/** The drawable of a bundled exercise's thumbnail, named by its code; 0 when missing. */
fun Exercise.getThumbnailResource(context: Context): Int = context.getDrawableResourceId(code)

/**
 * Shows the exercise thumbnail as it is, without rounded corners: the downloaded file for remote
 * exercises, the bundled drawable otherwise.
 */
fun ImageView.bindThumbnailWithoutRadius(exercise: Exercise) {
    // Glide ties the request to this view's host. A remote thumbnail not yet downloaded, or a
    // bundled one whose id is 0, fails to load and no placeholder is set.
    Glide.with(this)
        .load(if (exercise.remote) exercise.getThumbnailFile(context) else exercise.getThumbnailResource(context))
        .into(this)
}

/** Whether the exercise has any instruction text (breathing, hints, harder or easier variants). */
fun Exercise.hasInstructions(): Boolean =
    breathing.isNotEmpty() || hints.isNotEmpty() || harder.isNotEmpty() || easier.isNotEmpty()

/** Whether the exercise says which muscles it works, in the exercise or as a stretch. */
fun Exercise.hasMuscleIntensity(): Boolean = muscleIntensity.isNotEmpty() || muscleIntensityStretch.isNotEmpty()
