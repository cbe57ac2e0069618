/*
 * Turns a WorkoutController's callbacks into LiveData that a workout player screen observes, and
 * passes user actions back to the controller, logging analytics first for some of them. A private
 * listener copies state, playing flag, progress, elapsed time and exercise changes into the
 * fields. A MediatorLiveData merges the playing flag and the workout state into one
 * WorkoutPlayerState. initWithBundle must run before onCreate, because onCreate reads the workout
 * and hands it to the controller only after the subclass's audio guide flow has given at least one
 * listener. Elapsed real time survives recreation: it is saved in seconds, and on restore it is
 * added to the stopwatch reading.
 */
package com.tortevex.core.ui.workoutplayer

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortevex.core.analytics.AnalyticsTracker
import com.tortevex.core.data.entity.AudioGuideType
import com.tortevex.core.data.entity.getTitle
import com.tortevex.core.other.VoiceEngine
import com.tortevex.core.ui.base.BaseNavViewModel
import com.tortevex.core.ui.workoutplayer.WorkoutController.WorkoutControllerListener
import com.tortevex.core.ui.workoutplayer.WorkoutController.WorkoutState
import com.tortevex.core.util.parcelable
import com.tortevex.fitify.data.entity.workout.CoachingWorkout
import com.tortevex.fitify.data.entity.workout.Workout
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * isV2 decides both whether change-side time is left out of exercise duration and whether the
 * controller skips charging.
 */
abstract class BaseWorkoutPlayerViewModel(
    private val app: Application,
    private val analytics: AnalyticsTracker,
    private val voiceEngine: VoiceEngine,
    val workoutController: WorkoutController,
    private val isV2: Boolean = false
) : BaseNavViewModel(app) {

    abstract val audioGuideType: AudioGuideType
    /**
     * Each listener this flow gives is added to the controller and sets isAudioGuideInitialised,
     * which is what releases the workout to the controller.
     */
    abstract val audioGuideListener: Flow<WorkoutControllerListener>

    /**
     * Set in initWithBundle; reading it or exercises before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workout: Workout
    lateinit var exercises: List<WorkoutExercise>
    /**
     * Starts as true and is then overwritten by every value posted to playing, so it can be read
     * synchronously when workoutState changes.
     */
    var isPlaying = true

    /** progress of current exercise */
    val exerciseProgress = MutableLiveData<Float>()

    /** remaining millis in current exercise */
    val exerciseRemainingMillis = MutableLiveData(0L)

    /** progress of workout */
    val workoutProgress = MutableLiveData<Float>()

    /** remaining millis in workout */
    val workoutRemainingMillis = MutableLiveData<Long>()

    /** position of the current exercise in workout */
    val currentExercisePosition = MutableLiveData<Int>()

    /** the exercise for the given position */
    val currentExercise = MutableLiveData<WorkoutExercise>()

    /** whether the sides of the current exercise have been changed */
    val changedSides = MutableLiveData<Boolean>()

    /** workout elapsed time in seconds */
    val workoutElapsedSecs = MutableLiveData<Int>()

    internal val isAudioGuideInitialised = MutableStateFlow(false)
    /**
     * Once set, onResume stops resuming the controller; nothing here clears it again.
     */
    private var isPendingWorkoutFinish = false

    /**
     * Seconds from before recreation plus the current stopwatch reading, e.g. 120 restored plus 30
     * elapsed gives 150.
     */
    val realDurationInSec: Int
        get() = restoredRealTime + workoutController.stopWatchElapsed
    private var restoredRealTime = 0

    val isCoachingWorkout
        get() = workout is CoachingWorkout

    private val playing = MutableLiveData<Boolean>()

    val workoutState = MutableLiveData<WorkoutState>()

    protected val workoutPlayerState = MediatorLiveData<WorkoutPlayerState>()
    val workoutPlayerStateLiveData: LiveData<WorkoutPlayerState> = workoutPlayerState

    init {
        workoutController.setExcludeChangeSideFromExerciseDuration(isV2)
        workoutController.setShouldSkipCharging(isV2)
        // The stopwatch starts from zero, so realDurationInSec holds only the restored seconds
        // until the controller runs.
        workoutController.resetStopWatch()
        // isPlayingChanged is true only on this path, so observers can tell a play/pause toggle
        // apart from a state change.
        workoutPlayerState.addSource(playing) {
            isPlaying = it
            workoutPlayerState.value =
                WorkoutPlayerState(it, workoutState.value, isPlayingChanged = true)
        }
        workoutPlayerState.addSource(workoutState) {
            workoutPlayerState.value =
                WorkoutPlayerState(isPlaying, workoutState.value, isPlayingChanged = false)
        }
    }

    override fun initWithBundle(arguments: Bundle) {
        // Throws a NullPointerException if the bundle has no workout under this key.
        workout = arguments.parcelable("workout", Workout::class.java)!!
        exercises = workout.exercisesInclWarmup
    }

    private val listener = object : WorkoutControllerListener {
        override fun onStartCountDownStart() {

        }

        override fun onEndCountDownStart() {

        }

        override fun onEndCountDownYogaStart() {

        }

        override fun onWorkoutStateChanged(state: WorkoutState) {
            workoutState.value = state
        }

        override fun onPlayingChanged(playing: Boolean) {
            this@BaseWorkoutPlayerViewModel.playing.value = playing
        }

        override fun onProgressChanged(
            exerciseProgress: Float,
            exerciseRemainingMillis: Long,
            workoutProgress: Float,
            workoutRemainingMillis: Long
        ) {
            this@BaseWorkoutPlayerViewModel.exerciseProgress.value = exerciseProgress
            this@BaseWorkoutPlayerViewModel.exerciseRemainingMillis.value = exerciseRemainingMillis
            // Repetition-based and coaching workouts never receive workout-level progress or
            // remaining time, so those two fields keep their previous values.
            if (!workout.reps && !isCoachingWorkout) {
                this@BaseWorkoutPlayerViewModel.workoutProgress.value = workoutProgress
                this@BaseWorkoutPlayerViewModel.workoutRemainingMillis.value = workoutRemainingMillis
            }
        }

        override fun onElapsedChanged(millis: Long) {
            // Ignores the millis argument and publishes realDurationInSec, so the value includes
            // time restored from a saved state.
            workoutElapsedSecs.value = realDurationInSec
        }

        override fun onCurrentExerciseChanged(position: Int) {
            onExerciseChanged(position)
        }

        override fun onExerciseBegin(position: Int) {
            // Expects position to be a valid index into exercises, which includes the warmup.
            val exercise = exercises[position]
            analytics.logExerciseStartEvent(exercise)
        }

        override fun onChangeSidesChanged(changeSides: Boolean) {
            changedSides.value = changeSides
        }

        override fun onChangeSidesFinish() {
        }
    }

    private fun initCrashlytics() {
        FirebaseCrashlytics.getInstance().run {
            setCustomKey("workout_title", getTitle(workout, app))
            setCustomKey(
                "workout_duration",
                workout.duration
            )
            setCustomKey(
                "workout_exercise_count",
                workout.exerciseCount
            )
            setCustomKey(
                "workout_tools",
                workout.tools.joinToString(",") { it.toString() }
            )
        }
    }

    open fun stopUnfinishedWorkout() {}

    private fun initAudioGuide(flow: Flow<WorkoutControllerListener>): Job = viewModelScope.launch {
        // register every audio guide listener and mark the audio guide as ready
        flow.collect { audioListener ->
            workoutController.addListener(audioListener)
            isAudioGuideInitialised.value = true
        }
    }

    /**
     * StateFlow does not emit equal values twice, so setWorkout runs once when the flag first
     * becomes true, and again only if the flag drops to false and rises again.
     */
    private fun setWorkoutWhenAudioListenersReady(): Job = viewModelScope.launch {
        isAudioGuideInitialised.filter { it }
            .collect { workoutController.setWorkout(workout) }
    }

    override fun onCreate() {
        super.onCreate()
        // The audio collection starts before the workout can be set, so audio listeners are
        // registered before the controller begins its callbacks.
        initAudioGuide(audioGuideListener)

        workoutController.addListener(listener)
        initCrashlytics()
        setWorkoutWhenAudioListenersReady()
        analytics.logWorkoutStartEvent(workout, audioGuideType)
    }

    override fun onRestoreSavedInstanceState(savedInstanceState: Bundle) {
        // getInt falls back to 0, so a bundle without the key restarts at the first exercise.
        setCurrentExercisePosition(
            savedInstanceState.getInt(KEY_CURRENT_EXERCISE_POSITION)
        )
        // Adds to the restored time rather than replacing it.
        setCurrentRealTime(savedInstanceState.getInt(KEY_REAL_EXERCISE_TIME))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(
            KEY_CURRENT_EXERCISE_POSITION,
            currentExercisePosition.value ?: 0
        )
        // Stores the combined real time in seconds, which restore then adds back onto a reset
        // stopwatch.
        outState.putInt(KEY_REAL_EXERCISE_TIME, realDurationInSec)
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches all controller listeners, this one and the audio guide ones included, before
        // the voice engine is released.
        workoutController.removeListeners()
        voiceEngine.release()
    }

    fun setCurrentExercisePosition(position: Int) {
        workoutController.setCurrentExercise(position)
    }

    protected open fun onExerciseChanged(position: Int) {
        // Resets the merged player state to playing with no workout state before the exercise
        // fields update.
        workoutPlayerState.value = WorkoutPlayerState(true, null, false)
        val exercise = exercises[position]
        currentExercisePosition.value = position
        currentExercise.value = exercise
    }

    open fun onResume() {
        // Stops a lifecycle resume from restarting playback once a finish is pending.
        if (isPendingWorkoutFinish) return
        workoutController.resume(false)
    }



    open fun onPause(autoResume: Boolean = true) {
        // Passes the inverse of autoResume to the controller, so the default call passes false,
        // the same value that onResume passes to resume.
        workoutController.pause(!autoResume)
    }

    fun playPause() {
        workoutController.playPause()
    }

    /**
     * User-driven resume: logs the current exercise, when there is one, and passes true, unlike
     * the lifecycle onResume.
     */
    fun resume() {
        currentExercise.value?.let { exercise ->
            analytics.logExerciseResumeEvent(exercise)
        }
        workoutController.resume(true)
    }

    fun pause() {
        currentExercise.value?.let { exercise ->
            analytics.logExercisePauseEvent(exercise)
        }
        workoutController.pause(true)
    }

    /**
     * Logs a skip before advancing; nextExercise advances the same way without logging.
     */
    fun skipExercise() {
        currentExercise.value?.let { exercise ->
            analytics.logExerciseSkipEvent(exercise, workout)
        }
        workoutController.nextExercise()
    }


    fun nextExercise() {
        workoutController.nextExercise()
    }

    fun skipWarmup() {
        workoutController.skipWarmup()
    }

    fun skipGetReady() {
        workoutController.skipGetReady()
    }

    fun stopVoiceEngine() {
        voiceEngine.stop()
    }

    fun isExerciseRest(position: Int): Boolean {
        // A position one past the last exercise is reported as not rest without asking the
        // workout, e.g. with 10 exercises position 10 returns false.
        return if (position == exercises.size) false else workout.isExerciseRest(position)
    }

    private fun setCurrentRealTime(timeSec: Int) {
        restoredRealTime += timeSec
    }

    fun setPendingWorkoutFinish() {
        isPendingWorkoutFinish = true
    }

    companion object {
        private const val KEY_CURRENT_EXERCISE_POSITION = "current_exercise_position"
        const val KEY_REAL_EXERCISE_TIME = "real_exercise_time"
    }
}
