/*
 * Plays an exercise clip in a loop on a texture view, mirroring it horizontally when asked. The
 * view starts invisible and one ExoPlayer is built at construction; the first rendered frame runs
 * the onRenderedFirstFrame callback, whose default applies the forced mirroring and makes the view
 * visible. playExercise replaces the player's media and prepares it; detaching from the window
 * releases the player, after which calls do nothing because the player reference is null.
 */
package com.tortevex.core.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import com.tortevex.core.databinding.ViewVideoBinding
import com.tortevex.core.util.createExerciseMediaSource
import com.tortevex.core.util.isRunningTest
import com.tortevex.fitify.data.entity.Exercise

/**
 * Custom view for playing exercise videos
 */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    private val binding = ViewVideoBinding.inflate(LayoutInflater.from(context), this)

    private var exoPlayer: ExoPlayer? = null

    var forcedPlayReversed = false

    var playReversed: Boolean = false
        set(value) {
            field = value
            // A negative X scale flips the image left to right without affecting playback.
            binding.textureView.scaleX = if (value) -1f else 1f
        }

    var onRenderedFirstFrame: (videoDuration: Long) -> Unit = {
        playReversed = forcedPlayReversed
        this.alpha = 1f
    }

    init {
        initializePlayer()
        this.alpha = 0f
    }

    override fun onDetachedFromWindow() {
        releasePlayer()
        super.onDetachedFromWindow()
    }

    private fun initializePlayer() {
        exoPlayer = ExoPlayer.Builder(context).build()
        exoPlayer?.apply {
            setVideoTextureView(binding.textureView)
            // Under tests the player is prepared but does not start on its own.
            playWhenReady = !isRunningTest()
            repeatMode = Player.REPEAT_MODE_ALL
            addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    onRenderedFirstFrame.invoke(duration)
                }
            })
        }
    }

    fun playExercise(exercise: Exercise) {
        val mediaSource = createExerciseMediaSource(context, exercise)
        // Passing true resets playback to the start of the new item.
        exoPlayer?.setMediaSource(mediaSource, true)
        exoPlayer?.prepare()
    }

    private fun releasePlayer() {
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Supplies data sources that read media packaged as raw resources of the given context.
     */
    class RawResourceDataSourceFactory(val context: Context) : DataSource.Factory {
        @OptIn(UnstableApi::class)
        override fun createDataSource(): DataSource {
            return RawResourceDataSource(context)
        }
    }

}
