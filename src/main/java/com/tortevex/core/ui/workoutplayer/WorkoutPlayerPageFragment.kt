/*
 * Shows one exercise page of the workout player: the title, the position within the round, the
 * round counter, a warmup badge, a video overlay and an optional entry point to instructions. The
 * instructions flag is read in onCreate and the exercise in onViewCreated, so both must be in args
 * before the fragment is created. Warmup and instruction clicks are passed to the parent fragment,
 * which must be a BaseWorkoutPlayerFragment. Overlay visibility is then driven from outside
 * through setOverlayVisibility.
 */
package com.tortevex.core.ui.workoutplayer

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible

import com.tortevex.core.R
import com.tortevex.core.data.entity.hasInstructions
import com.tortevex.core.data.entity.hasMuscleIntensity
import com.tortevex.core.databinding.IncludeWorkoutExercisePageVideoBinding
import com.tortevex.core.databinding.ViewWorkoutExercisePageBinding
import com.tortevex.core.databinding.WorkoutExercisePageVideoOverlayBinding
import com.tortevex.core.util.formatPosition
import com.tortevex.core.util.isViewInitialized
import com.tortevex.core.util.parcelable
import com.tortevex.core.util.viewbinding.viewBinding
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise

import timber.log.Timber

class WorkoutPlayerPageFragment :
    BaseWorkoutPlayerPageFragment(R.layout.view_workout_exercise_page), WorkoutPlayerPageOverlayVisibilitySetter {

    private val binding by viewBinding(ViewWorkoutExercisePageBinding::bind)

    /**
     * Read once in onCreate. It gates both the info icon and the title click.
     */
    private var instructionsEnabled = false

    override val pageVideoBinding: IncludeWorkoutExercisePageVideoBinding get() = binding.pageVideo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instructionsEnabled = args.getBoolean(ARG_INSTRUCTIONS_ENABLED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached to videoOverlay, so setOverlayVisibility hides or shows the inflated overlay by
        // toggling that container.
        WorkoutExercisePageVideoOverlayBinding.inflate(
            layoutInflater, binding.pageVideo.videoOverlay, true
        )


        // Throws if the page was created without a WorkoutExercise under ARG_EXERCISE.
        val exercise = args.parcelable(ARG_EXERCISE, WorkoutExercise::class.java)!!

        exercise.rounds.apply {
            binding.txtTitle.text = exercise.exercise.title

            // The position is capped at roundSize, so it never exceeds the total in txtCount. For
            // example, current 7 with roundSize 5 shows 5.
            binding.txtPosition.text = formatPosition(minOf(exercise.rounds.exercise.current, roundSize))

            binding.exercisePositionContainer.visibility = if (!exercise.isRest) View.VISIBLE else View.GONE
            binding.txtCount.text = formatPosition(roundSize)

            binding.warmup.root.visibility = if (exercise.warmup) View.VISIBLE else View.GONE
            // The cast throws if the parent is not a BaseWorkoutPlayerFragment.
            binding.warmup.root.setOnClickListener {
                (parentFragment as BaseWorkoutPlayerFragment<*>).showSkipWarmupDialog()
            }

            // During warmup the round label stays hidden even when rounds exist, although its text
            // is still set below.
            binding.txtRound.visibility = if (!exercise.warmup && exercise.hasRounds) View.VISIBLE else View.GONE
            val roundOrSet = exercise.rounds.roundOrSet
            binding.txtRound.text = resources.getString(R.string.round_x_of_x, roundOrSet.current, roundOrSet.count)

            extractAndShowThumbnail()

            // Reps-based workouts start with the overlay hidden. Others start in the get-ready
            // state with the overlay shown.
            setOverlayVisibility(if (isWorkoutRepsBased) PlayerState.PLAYING else PlayerState.GET_READY)

            val hasInstructions = exercise.exercise.hasInstructions()
            val hasMuscleIntensity = exercise.exercise.hasMuscleIntensity()
            // The info icon appears if instructions are enabled and either instructions or muscle
            // intensity exist.
            val isEnabledAndAvailable = instructionsEnabled && (hasInstructions || hasMuscleIntensity)
            binding.imgInfo.isVisible = isEnabledAndAvailable
            binding.imgInfo.setOnClickListener { startInstructionsActivity(exercise.exercise) }
            // The title stays clickable even when imgInfo is gone, so this handler checks the flag
            // itself.
            binding.txtTitle.setOnClickListener { if (isEnabledAndAvailable) startInstructionsActivity(exercise.exercise) }
        }
    }

    override fun setOverlayVisibility(state: PlayerState) {
        // Calls are ignored unless the fragment is added and its view is ready, so the parent can
        // call this without tracking the page lifecycle.
        if (isAdded && isViewInitialized) {
            val videoOverlayView = binding.pageVideo.videoOverlay
            when (state) {
                PlayerState.PLAYING -> videoOverlayView.visibility = View.GONE
                PlayerState.PAUSED, PlayerState.GET_READY, PlayerState.CHANGE_SIDES -> videoOverlayView.visibility =
                    View.VISIBLE
                // UNDEFINED is logged as an error and otherwise treated like PLAYING.
                PlayerState.UNDEFINED -> {
                    Timber.e("WorkoutPlayerPageF PlayerState is UNDEFINED")
                    videoOverlayView.visibility = View.GONE
                }
            }
        }
    }

    private fun startInstructionsActivity(exercise: Exercise) {
        (parentFragment as BaseWorkoutPlayerFragment<*>).startDgWorkoutExerciseInstructions(exercise)
    }

    companion object {
        /**
         * Key for the boolean read in onCreate.
         */
        const val ARG_INSTRUCTIONS_ENABLED = "instructions_enabled"
    }
}
