/*
 * Base for one page of the workout player. It reads its exercise from the arguments and, on
 * resume, gives it to the parent player with its video views, except for custom coaching
 * exercises. Taps on the page run the onViewClick hook and then toggle the parent's playback.
 */
package com.tortevex.core.ui.workoutplayer

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.tortevex.core.databinding.IncludeWorkoutExercisePageVideoBinding
import com.tortevex.core.util.isViewInitialized
import com.tortevex.core.util.launchWhenViewCreated
import com.tortevex.core.util.parcelable
import com.tortevex.core.util.setDebouncedOnClickListener
import com.tortevex.fitify.scheduler.data.entity.CustomCoachingWorkoutExercise
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import kotlinx.coroutines.Job

abstract class BaseWorkoutPlayerPageFragment(@LayoutRes layoutId: Int) :
    Fragment(layoutId),
    ExerciseThumbnailExtractor by DefaultExerciseThumbnailExtractor() {

    /**
     * Set in onCreate, and reading it earlier throws.
     */
    protected lateinit var exercise: WorkoutExercise

    protected val args by lazy { requireArguments() }

    /**
     * False when the argument is absent.
     */
    protected val isWorkoutRepsBased by lazy { args.getBoolean(ARG_REPS_BASED) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if ARG_EXERCISE is missing, so whoever creates the page must supply a
        // WorkoutExercise.
        exercise = args.parcelable(ARG_EXERCISE, WorkoutExercise::class.java)!!
    }

    protected abstract val pageVideoBinding: IncludeWorkoutExercisePageVideoBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent must be a BaseWorkoutPlayerFragment or the cast fails. The subclass hook runs
        // before playback toggles.
        view.setDebouncedOnClickListener {
            onViewClick()
            (parentFragment as BaseWorkoutPlayerFragment<*>).playPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (exercise !is CustomCoachingWorkoutExercise) {
            (parentFragment as BaseWorkoutPlayerFragment<*>).onPageSelected(
                exercise,
                pageVideoBinding.textureView,
                pageVideoBinding.imgThumbnail
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the video surface while the page is paused without detaching it.
        pageVideoBinding.textureView.alpha = 0f
    }

    protected open fun onViewClick() {
        // Do nothing by default
    }

    /**
     * Extracts the exercise thumbnail once the view is created and shows it
     * only if the view is still initialized.
     */
    protected fun extractAndShowThumbnail(): Job = launchWhenViewCreated {
        if (!isViewInitialized) return@launchWhenViewCreated
        val bitmap = extractThumbnail(requireContext(), exercise)
        // A null result leaves the current image in place.
        if (bitmap != null) {
            pageVideoBinding.imgThumbnail.setImageBitmap(bitmap)
        }
    }

    companion object {
        const val ARG_EXERCISE = "exercise"
        const val ARG_REPS_BASED = "reps_based"
    }
}
