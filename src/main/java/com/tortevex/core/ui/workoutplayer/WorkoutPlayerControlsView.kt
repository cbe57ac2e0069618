/*
 * Row of playback buttons that forwards each click to one optional OnActionListener, and swaps
 * which buttons show depending on whether playback is running. The host assigns listener and calls
 * setPlaying whenever the playing state changes. Clicks that arrive while listener is null are
 * dropped.
 */
package com.tortevex.core.ui.workoutplayer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.tortevex.core.databinding.ViewWorkoutPlayerControlsBinding
import com.tortevex.core.util.setDebouncedOnClickListener

class WorkoutPlayerControlsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface OnActionListener {
        fun onPauseClick()
        fun onStopClick()
        fun onPlayClick()
        fun onNextClick()
    }

    private val binding = ViewWorkoutPlayerControlsBinding.inflate(LayoutInflater.from(context), this)
    var listener: OnActionListener? = null

    init {
        gravity = Gravity.CENTER
        binding.btnPause.setOnClickListener { listener?.onPauseClick() }
        binding.btnStop.setDebouncedOnClickListener { listener?.onStopClick() }
        binding.btnPlay.setOnClickListener { listener?.onPlayClick() }
        binding.btnNext.setOnClickListener { listener?.onNextClick() }
    }

    /**
     * Pause shows only while playing, and Stop and Play show only while not playing, so the two
     * groups never appear together. Next is never hidden here.
     */
    fun setPlaying(playing: Boolean) {
        binding.btnPause.visibility = if (playing) View.VISIBLE else View.GONE
        binding.btnStop.visibility = if (playing) View.GONE else View.VISIBLE
        binding.btnPlay.visibility = if (playing) View.GONE else View.VISIBLE
    }

}
