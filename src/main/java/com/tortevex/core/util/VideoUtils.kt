package com.tortevex.core.util

import android.content.Context
import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.tortevex.core.data.entity.getVideoFile
import com.tortevex.core.data.entity.getVideoResource
import com.tortevex.core.ui.custom.VideoView
import com.tortevex.fitify.data.entity.Exercise

/**
 * Remote exercises play from the file given by getVideoFile. Others play from a bundled raw
 * resource.
 */
fun createExerciseMediaSource(context: Context, exercise: Exercise): MediaSource {
    return if (exercise.remote) {
        val dataSourceFactory = FileDataSource.Factory()
        val dataSource = FileDataSource()
        val uri = Uri.fromFile(exercise.getVideoFile(context))
        try {
            // Opening the file source checks the file. If the open fails, only a stack trace is
            // printed, and the player reports the missing file when it plays.
            dataSource.open(DataSpec(uri))
        } catch (e: FileDataSource.FileDataSourceException) {
            e.printStackTrace()
        } finally {
            // Runs even after a failed open, so the file handle is always released.
            dataSource.close()
        }
        // The factory creates its own data source, so the one opened above serves only to check
        // the file.
        ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
    } else {
        // Bundled exercises play from raw resources through a raw-resource URI rather than from a
        // file.
        val dataSourceFactory = VideoView.RawResourceDataSourceFactory(context)
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(exercise.getVideoResource(context))))
        videoSource
    }
}
