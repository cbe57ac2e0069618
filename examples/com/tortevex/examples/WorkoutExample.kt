/*
 * Walks one workout from creation to playback under Robolectric. A scheduler builds the workout
 * from twelve moves, and the Host activity gets it as the "workout" extra and opens Preview.
 * Preview's start swaps in Player, which replaces the current exercise's page on every position
 * change and routes its control buttons to the view model. The test then pauses, skips an exercise
 * and prints every position Player saw. Time moves with idleFor, so work posted with delays runs
 * without real waiting.
 */
package com.tortevex.examples

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.tortevex.common.R
import com.tortevex.core.analytics.AnalyticsTracker
import com.tortevex.core.data.entity.AudioGuideType
import com.tortevex.core.other.VoiceEngine
import com.tortevex.core.ui.base.SinglePaneActivity
import com.tortevex.core.ui.workoutplayer.BaseWorkoutPlayerFragment
import com.tortevex.core.ui.workoutplayer.BaseWorkoutPlayerPageFragment
import com.tortevex.core.ui.workoutplayer.BaseWorkoutPlayerViewModel
import com.tortevex.core.ui.workoutplayer.WorkoutController
import com.tortevex.core.ui.workoutplayer.WorkoutPlayerControlsView
import com.tortevex.core.ui.workoutplayer.WorkoutPlayerPageFragment
import com.tortevex.core.ui.workoutpreview.BaseWorkoutPreviewFragment
import com.tortevex.core.ui.workoutpreview.BaseWorkoutPreviewViewModel
import com.tortevex.core.util.parcelable
import com.tortevex.fitify.data.definition.ExerciseSetDefinitions
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.ExerciseSet
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.SetExercise
import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.data.entity.UserAbility
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.data.entity.workout.Workout
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import com.tortevex.fitify.scheduler.data.scheduler.WorkoutScheduler
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** fitify builds a workout, core.ui previews it and plays it: the caller's part of each, and no more. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WorkoutExample {

    /**
     * Reads the workout under the same "workout" key the test puts on the intent and Preview puts
     * on Player's arguments. The !! throws when it is absent.
     */
    class PreviewViewModel(app: Application) : BaseWorkoutPreviewViewModel(app) {
        override fun initWithBundle(arguments: Bundle) {
            workout = arguments.parcelable("workout", Workout::class.java)!!
        }
    }

    /** The preview; Start swaps in the player. */
    class Preview : BaseWorkoutPreviewFragment<PreviewViewModel>() {
        override fun registerObservers() {
            super.registerObservers()
            // The observed value is the workout to play. replace uses this fragment's own
            // container id, so Player takes the preview's place in the same container and gets the
            // workout as its "workout" argument.
            viewModel.onStartWorkout.observe(viewLifecycleOwner) {
                parentFragmentManager.beginTransaction()
                    .replace(id, Player().apply { arguments = bundleOf("workout" to it) }).commit()
            }
        }
    }

    /** No speech, and an audio guide that only says where each exercise begins. */
    class PlayerViewModel(app: Application) : BaseWorkoutPlayerViewModel(
        app, AnalyticsTracker(app), object : VoiceEngine {
            override fun stop() {}
            override fun release() {}
        }, WorkoutController()
    ) {
        // Takes whichever AudioGuideType constant is declared first.
        override val audioGuideType = AudioGuideType.values().first()
        override val audioGuideListener = flowOf(object : WorkoutController.WorkoutControllerListener {
            override fun onExerciseBegin(position: Int) = println("exercise $position begins")
            override fun onStartCountDownStart() {}
            override fun onEndCountDownStart() {}
            override fun onEndCountDownYogaStart() {}
            override fun onWorkoutStateChanged(state: WorkoutController.WorkoutState) {}
            override fun onPlayingChanged(playing: Boolean) {}
            override fun onProgressChanged(a: Float, b: Long, c: Float, d: Long) {}
            override fun onElapsedChanged(millis: Long) {}
            override fun onCurrentExerciseChanged(position: Int) {}
            override fun onChangeSidesChanged(changeSides: Boolean) {}
            override fun onChangeSidesFinish() {}
        })
    }

    /** The player: the current exercise's page above the controls. */
    class Player : BaseWorkoutPlayerFragment<PlayerViewModel>(0) {
        /**
         * Every position the view model reports, in order and with repeats; the test prints this
         * list at the end.
         */
        val positions = mutableListOf<Int>()
        lateinit var controls: WorkoutPlayerControlsView

        /**
         * The layout is built in code: a page container that takes all the height the controls
         * leave (height 0, weight 1), with the controls below it. The container gets a generated
         * id because a fragment transaction finds its container by id.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val page = FrameLayout(requireContext()).apply { id = View.generateViewId() }
            controls = WorkoutPlayerControlsView(requireContext())
            return LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                addView(page, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
                addView(controls)
            }
        }

        override fun registerObservers() {
            super.registerObservers()
            // Child 0 of the root is the page container added first in onCreateView. requireView
            // throws if the view does not exist yet.
            val page = (requireView() as ViewGroup).getChildAt(0)
            viewModel.currentExercisePosition.observe(viewLifecycleOwner) { position ->
                positions += position
                // The position indexes viewModel.exercises, so it must lie inside that list. Each
                // change replaces the page fragment instead of stacking another one.
                val args = bundleOf(BaseWorkoutPlayerPageFragment.ARG_EXERCISE to viewModel.exercises[position])
                childFragmentManager.beginTransaction()
                    .replace(page.id, WorkoutPlayerPageFragment().apply { arguments = args }).commit()
            }
            // The controls show play or pause to match the view model's playing state.
            viewModel.workoutPlayerStateLiveData.observe(viewLifecycleOwner) { controls.setPlaying(it.isPlaying) }
            // Stop finishes the host activity instead of going through the view model. Pause, play
            // and next map to pause, resume and skipExercise.
            controls.listener = object : WorkoutPlayerControlsView.OnActionListener {
                override fun onPauseClick() = viewModel.pause()
                override fun onStopClick() = requireActivity().finish()
                override fun onPlayClick() = viewModel.resume()
                override fun onNextClick() = viewModel.skipExercise()
            }
        }

        override fun onPageSelected(exercise: WorkoutExercise, textureView: TextureView, thumbnail: ImageView) {
            println("page: ${exercise.exercise.title}")
        }

        /**
         * Skips the warm-up at once instead of showing a dialog.
         */
        override fun showSkipWarmupDialog() = viewModel.skipWarmup()

        override fun startDgWorkoutExerciseInstructions(exercise: Exercise) {}
    }

    /** The host: a single pane without the window's action bar, as the preview has its own toolbar. */
    class Host : SinglePaneActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate so the theme is in place before any view of the activity
            // is created.
            setTheme(R.style.Theme_Common_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun onCreateFragment() = Preview()
    }

    @Test
    fun buildPreviewAndPlayAWorkout() {
        // Twelve moves titled Move 1 to Move 12. Their codes differ only in the zero-padded
        // number, 01 to 12.
        val moves = (1..12).map { SetExercise(Exercise("bo9%02d_move".format(it), "Move $it", 30, sexyness = 3), 5, 50) }
        val profile = UserProfile(
            gender = UserProfile.Gender.FEMALE, birthdayInternal = "1990-06-15", height = 170, weight = 65.0, unit = UnitSystem.METRIC
        )
        // All three parts of the ability are the profile's default ability.
        val ability = profile.defaultAbility.let { UserAbility(it, it, it) }
        val set = ExerciseSet(ExerciseSetDefinitions.FULL_BODY, titleResName = "Full body")
        // A fixed randomSeed is passed, so whatever randomness the scheduler draws from it repeats
        // from run to run.
        val workout = WorkoutScheduler().createWorkout(
            set, mapOf(PredefinedFitnessTool.BODYWEIGHT to moves), false, emptyList(), 5, null, ability, randomSeed = 1
        )
        println("workout for ability ${profile.defaultAbility}: ${workout.exercises.map { "${it.exercise.title} ${it.duration}s" }}")
        println("total: ${workout.duration} s")

        // The extra key "workout" is the one PreviewViewModel reads.
        val intent = Intent(Intent.ACTION_MAIN).putExtra("workout", workout)
        val host = Robolectric.buildActivity(Host::class.java, intent).setup().get()
        host.findViewById<View>(com.tortevex.core.R.id.btnStart).performClick()
        // Advances the paused main looper by 15 s of virtual time. This runs the tasks posted in
        // that span, including the committed transaction that shows Player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // The cast relies on SinglePaneActivity keeping its fragment in android.R.id.content,
        // where Player replaced Preview.
        val player = host.supportFragmentManager.findFragmentById(android.R.id.content) as Player
        player.controls.findViewById<View>(com.tortevex.core.R.id.btnPause).performClick()
        println("paused: playing=${player.viewModel.isPlaying}")
        player.controls.findViewById<View>(com.tortevex.core.R.id.btnNext).performClick()
        // Three more seconds of virtual time let the skip's position change arrive before the
        // positions are printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        println("positions: ${player.positions}")
    }
}
