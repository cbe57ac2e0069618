package com.tortevex.core.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.tortevex.core.R
import com.tortevex.core.ui.base.CustomDialogFragment
import com.tortevex.core.ui.profile.DayProgressView
import com.tortevex.core.ui.views.DifficultyPickerView
import com.tortevex.core.util.createDifficultyLabel
import kotlin.math.roundToInt
import com.tortevex.core.ui.workoutplayer.BaseWorkoutPlayerFragment
import com.tortevex.core.ui.workoutplayer.BaseWorkoutPlayerPageFragment
import com.tortevex.core.ui.workoutplayer.WorkoutPlayerPageFragment
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.Robolectric
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mattskala.itemadapter.ItemAdapter
import com.tortevex.core.analytics.AnalyticsTracker
import com.tortevex.core.data.entity.AudioGuideType
import com.tortevex.core.databinding.ViewWorkoutPlayerControlsBinding
import com.tortevex.core.other.VoiceEngine
import com.tortevex.core.ui.workoutplayer.BaseWorkoutPlayerViewModel
import com.tortevex.core.ui.workoutplayer.WorkoutController
import com.tortevex.core.ui.workoutplayer.WorkoutController.WorkoutControllerListener
import com.tortevex.core.ui.workoutplayer.WorkoutPlayerControlsView
import com.tortevex.core.ui.workoutpreview.BaseWorkoutPreviewViewModel
import com.tortevex.core.ui.workoutpreview.WarmupItem
import com.tortevex.core.ui.workoutpreview.WorkoutExerciseItem
import com.tortevex.core.ui.workoutpreview.WorkoutRestItem
import com.tortevex.core.ui.workoutpreview.WorkoutRestRenderer
import com.tortevex.fitify.data.entity.CustomWorkout
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.workout.CustomScheduledWorkout
import com.tortevex.fitify.data.entity.workout.Workout
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CoreUiTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The title is the code in upper case, and the given duration is used for both the exercise
     * and its entry in the workout.
     */
    private fun exercise(code: String, duration: Int = 30, getReady: Int = 0) =
        WorkoutExercise(Exercise(code, code.uppercase(), duration), duration, getReady, 0)

    /**
     * A 10-second entry whose exercise is flagged as rest, which the preview shows as a rest item.
     */
    private fun rest() = WorkoutExercise(Exercise("bo000_rest", "Rest", 10, rest = true), 10, 0, 0)

    /**
     * Every workout here is a custom scheduled workout named "Mine", which is the title the
     * preview shows.
     */
    private fun workout(exercises: List<WorkoutExercise>, warmup: List<WorkoutExercise> = emptyList()): Workout =
        CustomScheduledWorkout(exercises, warmup, CustomWorkout("Mine", emptyList(), 30, 10, 0, 3))

    /**
     * The workout is assigned in init, so it is already set when the test calls onCreate.
     */
    private class PreviewVm(app: Application, w: Workout) : BaseWorkoutPreviewViewModel(app) {
        init { workout = w }
    }

    @Test
    fun previewGroupsRepeatedExercisesAndRests() {
        val w = workout(listOf(exercise("a"), exercise("a"), rest(), exercise("b")), listOf(WorkoutExercise(Exercise("w", "W", 20), 20, 0, 0, warmup = true)))
        val vm = PreviewVm(app, w)
        vm.onCreate()
        assertEquals("Mine", vm.toolbarTitle.value)
        assertEquals(4, vm.exercisesCount.value)

        val collapsed = vm.createItems(w, isWarmupExpanded = false)
        // warmup header, rest after warmup, a x2, rest, b
        assertTrue(collapsed[0] is WarmupItem)
        assertTrue(collapsed[1] is WorkoutRestItem)
        val grouped = collapsed[2] as WorkoutExerciseItem
        assertEquals("a", grouped.workoutExercise.exercise.code)
        // Both consecutive runs of "a" collapse into one item with repeat 2, and each run is kept
        // as an execution.
        assertEquals(2, grouped.repeat)
        assertEquals(2, grouped.executions.size)
        assertEquals(10, (collapsed[3] as WorkoutRestItem).seconds)
        assertEquals("b", (collapsed[4] as WorkoutExerciseItem).workoutExercise.exercise.code)
        assertEquals(5, collapsed.size)
        // Expanding the warmup adds one row for its single exercise, so the item count goes from 5
        // to 6.
        assertEquals(6, vm.createItems(w, isWarmupExpanded = true).size)

        // while the workout runs, the group holds the highlight from its first execution on
        vm.isInProgress.value = true
        vm.highlightPosition = 2
        assertTrue((vm.createItems(w, isWarmupExpanded = false)[2] as WorkoutExerciseItem).isHighlighted)
    }

    /**
     * A player view model with a real controller and a fake voice. Its audio guide only records
     * exercise positions, and clear() reaches the protected onCleared.
     */
    private class PlayerVm(app: Application, controller: WorkoutController, val voice: FakeVoice) :
        BaseWorkoutPlayerViewModel(app, AnalyticsTracker(app), voice, controller) {
        /**
         * The first enum value is used because these checks do not depend on any particular guide.
         */
        override val audioGuideType = AudioGuideType.values().first()
        val begun = mutableListOf<Int>()
        // an audio guide that only notes which exercises began
        override val audioGuideListener: Flow<WorkoutControllerListener> = flowOf(object : WorkoutControllerListener {
            override fun onStartCountDownStart() {}
            override fun onEndCountDownStart() {}
            override fun onEndCountDownYogaStart() {}
            override fun onWorkoutStateChanged(state: WorkoutController.WorkoutState) {}
            override fun onPlayingChanged(playing: Boolean) {}
            override fun onProgressChanged(a: Float, b: Long, c: Float, d: Long) {}
            override fun onElapsedChanged(millis: Long) {}
            override fun onCurrentExerciseChanged(position: Int) {}
            override fun onExerciseBegin(position: Int) { begun += position }
            override fun onChangeSidesChanged(changeSides: Boolean) {}
            override fun onChangeSidesFinish() {}
        })
        fun clear() = onCleared()
    }

    /**
     * Records release so the test can check that clearing the view model frees the voice engine.
     */
    class FakeVoice : VoiceEngine {
        var released = false
        override fun stop() {}
        override fun release() { released = true }
    }

    @Test
    fun playerAdvancesThroughExercises() {
        val controller = WorkoutController()
        val w = workout(listOf(exercise("a", duration = 2, getReady = 1), exercise("b", duration = 2)))
        val vm = PlayerVm(app, controller, FakeVoice())
        // The workout is passed under the "workout" key, the same key the fragment test uses in
        // its arguments.
        vm.initWithBundle(Bundle().apply { putParcelable("workout", w) })
        vm.onCreate()
        // An active observer keeps the LiveData live, because LiveData built from other sources
        // only updates while observed.
        vm.currentExercisePosition.observeForever { }
        // the workout is handed over once the audio guide listener is registered
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, vm.currentExercisePosition.value)
        // Before the first state is posted the value may be null; after that it must show the
        // player as running.
        assertTrue(vm.workoutPlayerStateLiveData.value == null || vm.workoutPlayerStateLiveData.value!!.isPlaying)

        // get ready (1 s) + charging + exercise (2 s) runs out: the second exercise starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700))
        assertEquals(1, vm.currentExercisePosition.value)
        assertEquals("b", vm.currentExercise.value!!.exercise.code)
        assertTrue(vm.workoutElapsedSecs.value!! >= 3)
        // Each exercise's start reaches the audio guide exactly once, in order.
        assertEquals(listOf(0, 1), vm.begun)

        vm.pause()
        assertFalse(controller.isPlaying)
        vm.onResume() // a pause of the user's is not undone by the screen resuming
        assertFalse(controller.isPlaying)
        vm.resume()
        assertTrue(controller.isPlaying)
        // Skipping the last exercise ends the workout instead of moving on to another one.
        vm.skipExercise()
        assertEquals(WorkoutController.WorkoutState.FINISHED, controller.state)
        // Clearing the view model must release the voice engine it was given.
        vm.clear()
        assertTrue(vm.voice.released)
    }

    /**
     * The empty listener flow means no audio guide ever attaches, so the fragment test gets no
     * guide callbacks.
     */
    class PagePlayerVm(app: Application) :
        BaseWorkoutPlayerViewModel(app, AnalyticsTracker(app), FakeVoice(), WorkoutController()) {
        override val audioGuideType = AudioGuideType.values().first()
        override val audioGuideListener = emptyFlow<WorkoutControllerListener>()
    }

    /** A player with one page container; it notes the page that handed it its video views. */
    class PagePlayer : BaseWorkoutPlayerFragment<PagePlayerVm>(0) {
        var selected: WorkoutExercise? = null
        /**
         * A bare container with a generated id, so a page can be added into it through the child
         * fragment manager.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = View.generateViewId() }
        override fun onPageSelected(exercise: WorkoutExercise, textureView: TextureView, thumbnail: ImageView) { selected = exercise }
        override fun showSkipWarmupDialog() {}
        override fun startDgWorkoutExerciseInstructions(exercise: Exercise) {}
    }

    @Test
    fun playerPageOpensWithItsRowsBelowTheVideo() {
        // This exercise has hints, which would normally show the info icon, so the page's setting
        // is what hides it.
        val withHints = WorkoutExercise(Exercise("b", "B", 30, hints = listOf("Keep the back straight")), 30, 0, 0)
        val w = workout(listOf(exercise("a"), withHints))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = PagePlayer().apply { arguments = bundleOf("workout" to w) }
        // commitNow attaches the player synchronously, so requireView works on the next lines.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, player).commitNow()
        val page = WorkoutPlayerPageFragment().apply {
            // The page gets the second exercise, with instructions switched off.
            arguments = bundleOf(BaseWorkoutPlayerPageFragment.ARG_EXERCISE to w.exercises[1],
                WorkoutPlayerPageFragment.ARG_INSTRUCTIONS_ENABLED to false)
        }
        player.childFragmentManager.beginTransaction().add(player.requireView().id, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Selecting the page hands its video views to the parent player, which records the page's
        // exercise.
        assertEquals(w.exercises[1], player.selected)
        val view = page.requireView()
        val title = view.findViewById<TextView>(R.id.txtTitle)
        assertEquals("B", title.text.toString())
        // instructions turned off for the page: no info icon although the exercise has hints
        assertEquals(View.GONE, view.findViewById<View>(R.id.imgInfo).visibility)
        // The layout is checked at a fixed 1080×1920 so the title row can be confirmed to be
        // visible and inside the screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val titleRow = title.parent as View
        assertTrue(titleRow.height > 0 && titleRow.bottom <= 1920)
    }

    class ForcedLayoutDialog : CustomDialogFragment() {
        /**
         * view_day_progress is used as the dialog's layout so its progressView can be looked up
         * once the dialog shows.
         */
        override var layoutId = R.layout.view_day_progress
        override val forceCustomLayout = true
        override fun setupView(view: View) {}
    }

    @Test
    fun sharedViewsApplyTheirSettings() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val day = DayProgressView(activity)
        // The bar is 100 px wide and wraps its content, and idling lets it complete its first
        // layout before the change.
        activity.setContentView(FrameLayout(activity).apply { addView(day, 100, ViewGroup.LayoutParams.WRAP_CONTENT) })
        shadowOf(Looper.getMainLooper()).idle()
        // a bar already on screen takes its new height
        day.setProgress(0.5f)
        // The new height only appears after the looper has run for a moment, so 100 ms is allowed
        // before measuring.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val max = activity.resources.getDimensionPixelSize(R.dimen.day_progress_view_max_height)
        // At progress 0.5 the bar's height is half the maximum dimension, rounded to whole pixels.
        assertEquals((max * 0.5f).roundToInt(), day.findViewById<View>(R.id.progressView).height)

        // the layout's extended label shows from the start
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.useExtendedDifficultyLabel, "true").build()
        val picker = DifficultyPickerView(activity, attrs)
        // The label starts in its extended form for difficulty 3, computed against the picker's
        // own maximum.
        assertEquals(createDifficultyLabel(3, picker.maxDifficulty, activity.resources),
            picker.findViewById<TextView>(R.id.txtDifficulty).text.toString())

        // a dialog that forces its own layout shows it, whatever the arguments name
        val dialog = ForcedLayoutDialog().apply { arguments = CustomDialogFragment.buildArgs() }
        dialog.show(activity.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.requireDialog().findViewById<View>(R.id.progressView) != null)
    }

    @Test
    fun controlsViewInflatesAndSwitchesButtons() {
        val view = WorkoutPlayerControlsView(app)
        // The binding can only bind if the constructor has already inflated the controls into the
        // view.
        val binding = ViewWorkoutPlayerControlsBinding.bind(view)
        var clicks = 0
        view.listener = object : WorkoutPlayerControlsView.OnActionListener {
            override fun onPauseClick() { clicks++ }
            override fun onStopClick() {}
            override fun onPlayClick() {}
            override fun onNextClick() {}
        }
        // Only one of play and pause is visible at a time, switched by setPlaying.
        view.setPlaying(false)
        assertEquals(View.GONE, binding.btnPause.visibility)
        assertEquals(View.VISIBLE, binding.btnPlay.visibility)
        view.setPlaying(true)
        assertEquals(View.VISIBLE, binding.btnPause.visibility)
        binding.btnPause.performClick()
        // A tap on pause reaches the listener exactly once.
        assertEquals(1, clicks)
    }

    @Test
    fun itemAdapterRendersItemsWithTheirRenderer() {
        // Only the rest renderer is registered, and every item below is a rest item.
        val adapter = ItemAdapter().apply { registerRenderer(WorkoutRestRenderer()) }
        val recycler = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            this.adapter = adapter
        }
        // The recycler needs a measured, laid-out parent before it creates any child views.
        val parent = FrameLayout(app).apply { addView(recycler, 400, 800) }
        adapter.updateItems(listOf(WorkoutRestItem(15), WorkoutRestItem(20, isHighlighted = true)))
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 400, 800)
        assertEquals(2, recycler.childCount)
        // The first rest item shows its seconds followed by " s".
        assertEquals("15 s", (recycler.getChildAt(0) as TextView).text.toString())
        // The highlighted item's view is marked as selected.
        assertTrue(recycler.getChildAt(1).isSelected)
    }
}
