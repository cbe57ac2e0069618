package com.tortevex.core.ui.workoutplayer

import android.view.TextureView
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.tortevex.core.ui.base.BaseNavFragment
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise

/**
 * Player screen hosting one page per exercise (BaseWorkoutPlayerPageFragment); the pages call
 * back into it.
 */
abstract class BaseWorkoutPlayerFragment<VM : BaseWorkoutPlayerViewModel>(@LayoutRes layoutId: Int) :
    BaseNavFragment<VM>(layoutId) {

    /**
     * Pages toggle playback through here without reaching the view model.
     */
    fun playPause() {
        viewModel.playPause()
    }

    /** A page became current: its video goes to [textureView], [thumbnail] shows until it plays. */
    abstract fun onPageSelected(exercise: WorkoutExercise, textureView: TextureView, thumbnail: ImageView)

    /**
     * Called by a page when the user asks to leave the warmup.
     */
    abstract fun showSkipWarmupDialog()

    abstract fun startDgWorkoutExerciseInstructions(exercise: Exercise)
}
