/*
 * Produces a still image for a player page off the main thread. extractThumbnail first tries
 * firstFrame, which opens the exercise video with MediaMetadataRetriever and reads the frame at
 * time 0. Only when that yields nothing does it decode the thumbnail picture. Both steps prefer
 * the downloaded file for remote exercises, fall back to the bundled resource, and give null when
 * neither exists.
 */
package com.tortevex.core.ui.workoutplayer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import com.tortevex.core.data.entity.getThumbnailFile
import com.tortevex.core.data.entity.getThumbnailResource
import com.tortevex.core.data.entity.getVideoFile
import com.tortevex.core.data.entity.getVideoResource
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Takes the first frame of the exercise video (downloaded file or bundled raw resource) and falls
 * back to the exercise's thumbnail picture.
 */
class DefaultExerciseThumbnailExtractor : ExerciseThumbnailExtractor {

    override suspend fun extractThumbnail(context: Context, exercise: WorkoutExercise): Bitmap? =
        withContext(Dispatchers.IO) {
            val ex = exercise.exercise
            firstFrame(context, exercise) ?: run {
                val file = ex.getThumbnailFile(context)
                val res = ex.getThumbnailResource(context)
                when {
                    // A remote exercise whose file has not been downloaded falls through to the
                    // resource id, where 0 means there is none.
                    ex.remote && file.exists() -> BitmapFactory.decodeFile(file.path)
                    res != 0 -> BitmapFactory.decodeResource(context.resources, res)
                    else -> null
                }
            }
        }

    private fun firstFrame(context: Context, exercise: WorkoutExercise): Bitmap? {
        val ex = exercise.exercise
        val retriever = MediaMetadataRetriever()
        return try {
            val file = ex.getVideoFile(context)
            val res = ex.getVideoResource(context)
            when {
                ex.remote && file.exists() -> retriever.setDataSource(file.path)
                // use closes the resource descriptor once the retriever has been given its
                // descriptor, offset and length.
                res != 0 -> context.resources.openRawResourceFd(res).use {
                    retriever.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                }
                else -> return null
            }
            retriever.getFrameAtTime(0)
        } catch (e: Exception) {
            // Any failure to open or read the video is logged and turned into null, so the caller
            // falls back to the thumbnail picture.
            Timber.w(e, "No first frame for ${ex.code}")
            null
        } finally {
            // The early return of null and any exception both pass through finally, so the
            // retriever is released on every path.
            retriever.release()
        }
    }
}
