/*
 * Drives a workout from a 100 ms tick posted on the given handler. Each tick measures real time
 * since the previous one and advances the current part, and a finished part starts the next.
 * Progress is recomputed on every tick from planned exercise durations plus the time spent in the
 * current exercise. Pauses stop the tick and reset its baseline, so paused time never counts.
 * setWorkout must come first: it loads the list including warmup, starts at position 0 and begins
 * playing.
 */
package com.tortevex.core.ui.workoutplayer

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tortevex.fitify.data.entity.workout.Workout
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise

/**
 * Runs a workout on the main thread: each exercise has a "get ready" part, the exercise part
 * (split in two halves around a change of sides for one-sided exercises) and then the next
 * exercise follows. Reps-based exercises wait for [nextExercise]. Every change is reported to the
 * registered listeners.
 */
open class WorkoutController(private val handler: Handler = Handler(Looper.getMainLooper())) {

    enum class WorkoutState {
        GET_READY, EXERCISE, CHANGE_SIDES, FINISHED;

        fun isGetReady() = this == GET_READY
        fun isChangeSides() = this == CHANGE_SIDES
        fun isExercise() = this == EXERCISE
    }

    interface WorkoutControllerListener {
        fun onStartCountDownStart()
        fun onEndCountDownStart()
        fun onEndCountDownYogaStart()
        fun onWorkoutStateChanged(state: WorkoutState)
        fun onPlayingChanged(playing: Boolean)
        fun onProgressChanged(
            exerciseProgress: Float,
            exerciseRemainingMillis: Long,
            workoutProgress: Float,
            workoutRemainingMillis: Long
        )
        fun onElapsedChanged(millis: Long)
        fun onCurrentExerciseChanged(position: Int)
        fun onExerciseBegin(position: Int)
        fun onChangeSidesChanged(changeSides: Boolean)
        fun onChangeSidesFinish()
    }

    /**
     * Every loop over listeners runs on a toList() copy, so a listener may add or clear listeners
     * inside a callback without breaking the loop.
     */
    private val listeners = mutableListOf<WorkoutControllerListener>()
    private var excludeChangeSideFromExerciseDuration = false
    private var shouldSkipCharging = false

    private var workout: Workout? = null
    private var exercises: List<WorkoutExercise> = emptyList()

    var position = 0
        private set
    var state = WorkoutState.GET_READY
        private set
    var isPlaying = false
        private set
    /**
     * Set only by a pause from the user, and cleared only by the next resume that gets through.
     */
    private var pausedByUser = false
    /**
     * True once the first side and the change of sides of a one-sided exercise are done; each
     * startExercise resets it.
     */
    private var sideChanged = false

    /** millis spent in the current part and its length (0 = open-ended, reps-based) */
    private var partElapsed = 0L
    private var partLength = 0L
    /**
     * Makes the 3-second countdown callback fire at most once per part.
     */
    private var countDownSent = false
    /**
     * Millis of the start-of-exercise charge still to run; ticks spend it before partElapsed
     * grows, so the first part of each exercise ends 500 ms later in real time.
     */
    private var chargingLeft = 0L
    /**
     * elapsedRealtime of the previous tick or of the last start of play, which keeps paused time
     * out of the next delta.
     */
    private var lastTick = 0L

    /**
     * Counts every played millisecond, the charging pause included.
     */
    private var stopWatchMillis = 0L

    /** Seconds the workout has been playing since the last [resetStopWatch]. */
    val stopWatchElapsed: Int
        get() = (stopWatchMillis / 1000).toInt()

    private val tick = object : Runnable {
        override fun run() {
            // The measured gap is used instead of TICK_MILLIS, so a late tick still advances by
            // the real time that passed.
            val now = SystemClock.elapsedRealtime()
            advance(now - lastTick)
            lastTick = now
            // advance may have finished the workout and stopped play, in which case the tick is
            // not posted again.
            if (isPlaying) handler.postDelayed(this, TICK_MILLIS)
        }
    }

    fun setExcludeChangeSideFromExerciseDuration(exclude: Boolean) {
        excludeChangeSideFromExerciseDuration = exclude
    }

    fun setShouldSkipCharging(skip: Boolean) {
        shouldSkipCharging = skip
    }

    fun resetStopWatch() {
        stopWatchMillis = 0
    }

    fun addListener(listener: WorkoutControllerListener) {
        listeners += listener
    }

    /**
     * Clearing the listeners first means the final onPlayingChanged(false) reaches no one.
     */
    fun removeListeners() {
        listeners.clear()
        setPlaying(false)
    }

    fun setWorkout(workout: Workout) {
        this.workout = workout
        // Warmup exercises are in the list, so positions count them too.
        exercises = workout.exercisesInclWarmup
        startExercise(0)
        setPlaying(true)
    }

    fun setCurrentExercise(position: Int) {
        if (workout != null) startExercise(position)
    }

    /** A resume that is not the user's does not undo a pause the user made. */
    fun resume(byUser: Boolean) {
        if (!byUser && pausedByUser) return
        pausedByUser = false
        // A workout that is finished or not yet set stays paused.
        if (workout != null && state != WorkoutState.FINISHED) setPlaying(true)
    }

    fun pause(byUser: Boolean) {
        if (byUser) pausedByUser = true
        setPlaying(false)
    }

    fun playPause() {
        if (isPlaying) pause(true) else resume(true)
    }

    fun nextExercise() {
        if (workout == null || state == WorkoutState.FINISHED) return
        // After the last exercise the workout finishes instead of wrapping around.
        if (position + 1 < exercises.size) startExercise(position + 1) else finish()
    }

    fun skipWarmup() {
        // The first exercise that is neither warmup nor rest; -1 when there is none, which never
        // exceeds position, and skipping never moves backwards.
        val first = exercises.indexOfFirst { !it.warmup && !it.isRest }
        if (first > position) startExercise(first)
    }

    fun skipGetReady() {
        if (state == WorkoutState.GET_READY) startExercisePart()
    }

    private fun setPlaying(playing: Boolean) {
        // Repeated calls with the same value post no second tick and send no duplicate callback.
        if (isPlaying == playing) return
        isPlaying = playing
        // Removing any pending tick first keeps at most one tick queued.
        handler.removeCallbacks(tick)
        if (playing) {
            lastTick = SystemClock.elapsedRealtime()
            handler.postDelayed(tick, TICK_MILLIS)
        }
        listeners.toList().forEach { it.onPlayingChanged(playing) }
    }

    private fun startExercise(position: Int) {
        // Out-of-range positions are clamped: -3 becomes 0, and anything past the end becomes the
        // last index.
        this.position = position.coerceIn(0, exercises.lastIndex)
        sideChanged = false
        // Each exercise starts with a fresh charge unless charging is skipped.
        chargingLeft = if (shouldSkipCharging) 0 else CHARGING_MILLIS
        listeners.toList().forEach { it.onCurrentExerciseChanged(this.position) }
        val exercise = exercises[this.position]
        // A rest never gets a get ready part, even when it is flagged to have one.
        if (exercise.hasGetReady && !exercise.isRest) {
            startPart(WorkoutState.GET_READY, exercise.getReadyDuration * 1000L)
        } else {
            startExercisePart()
        }
    }

    private fun startExercisePart() {
        val exercise = exercises[position]
        startPart(WorkoutState.EXERCISE, exerciseLength(exercise))
        listeners.toList().forEach {
            it.onChangeSidesChanged(false)
            // onExerciseBegin follows the state change, and sides are reported as not yet changed.
            it.onExerciseBegin(position)
        }
    }

    /** Length of one side (the whole exercise when it has one side); 0 for reps-based. */
    private fun exerciseLength(exercise: WorkoutExercise): Long {
        // Length 0 makes the part open-ended: advance never ends it, so only nextExercise leaves
        // it.
        if (isRepsBased(exercise)) return 0
        var seconds = exercise.duration
        if (exercise.exercise.changeSides) {
            // Example: 40 s with the change of sides counted in gives (40 - 5) * 1000 / 2 = 17500
            // ms per side; with it excluded, 40 * 1000 / 2 = 20000.
            if (!excludeChangeSideFromExerciseDuration) seconds -= CHANGE_SIDES_SECONDS
            return seconds * 1000L / 2
        }
        return seconds * 1000L
    }

    /**
     * With no workout set this is false.
     */
    private fun isRepsBased(exercise: WorkoutExercise) = workout?.reps == true && !exercise.isRest

    private fun startPart(newState: WorkoutState, length: Long) {
        state = newState
        partElapsed = 0
        partLength = length
        countDownSent = false
        listeners.toList().forEach { it.onWorkoutStateChanged(newState) }
    }

    private fun advance(delta: Long) {
        // Ticks after a pause or after the finish change nothing.
        if (!isPlaying || state == WorkoutState.FINISHED) return
        stopWatchMillis += delta
        var step = delta
        // Example: a 100 ms tick with 40 ms of charge left spends 40 ms on the charge and adds 60
        // ms to the part.
        if (chargingLeft > 0) {
            val used = minOf(chargingLeft, step)
            chargingLeft -= used
            step -= used
        }
        partElapsed += step
        if (partLength > 0) {
            val remaining = partLength - partElapsed
            // Fires once, when 3000 ms or less remain; a part shorter than 3 s fires it on its
            // first tick.
            if (!countDownSent && remaining <= COUNT_DOWN_MILLIS) {
                countDownSent = true
                // Get ready sends the start countdown, and an exercise sends the end countdown
                // only on its last side, so the first half of a one-sided exercise and the change
                // of sides send none.
                listeners.toList().forEach {
                    if (state == WorkoutState.GET_READY) it.onStartCountDownStart()
                    else if (state == WorkoutState.EXERCISE && (sideChanged || !exercises[position].exercise.changeSides)) it.onEndCountDownStart()
                }
            }
        }
        reportProgress()
        // Only timed parts end here; any overshoot past partLength is dropped, since each new part
        // starts at 0.
        if (partLength > 0 && partElapsed >= partLength) onPartFinished()
    }

    private fun onPartFinished() {
        val exercise = exercises[position]
        when (state) {
            WorkoutState.GET_READY -> startExercisePart()
            // A one-sided exercise plays its first half, then 5 s of change of sides, then its
            // second half.
            WorkoutState.EXERCISE -> if (exercise.exercise.changeSides && !sideChanged) {
                startPart(WorkoutState.CHANGE_SIDES, CHANGE_SIDES_SECONDS * 1000L)
            } else {
                nextExercise()
            }
            WorkoutState.CHANGE_SIDES -> {
                // Marks the second side before restarting EXERCISE, so the end countdown and the
                // progress sums treat it as the last half.
                sideChanged = true
                listeners.toList().forEach { it.onChangeSidesFinish() }
                startPart(WorkoutState.EXERCISE, exerciseLength(exercise))
                listeners.toList().forEach { it.onChangeSidesChanged(true) }
            }
            WorkoutState.FINISHED -> Unit
        }
    }

    private fun finish() {
        state = WorkoutState.FINISHED
        // Stopping play first means no tick runs in FINISHED state; listeners see
        // onPlayingChanged(false) before the FINISHED state.
        setPlaying(false)
        listeners.toList().forEach { it.onWorkoutStateChanged(WorkoutState.FINISHED) }
    }

    private fun reportProgress() {
        // An open-ended part reports 0 progress and, because its length is 0, 0 millis remaining.
        val exerciseProgress = if (partLength > 0) (partElapsed.toFloat() / partLength).coerceAtMost(1f) else 0f
        val exerciseRemaining = (partLength - partElapsed).coerceAtLeast(0)
        // Sums each exercise's getDurationInWorkout seconds, so workout progress follows planned
        // time rather than played time.
        val total = exercises.sumOf { it.getDurationInWorkout() } * 1000L
        // Finished exercises count at their planned length and the current one at what has been
        // played of it, so a skipped exercise counts as done in full.
        val done = exercises.take(position).sumOf { it.getDurationInWorkout() } * 1000L + elapsedInExercise()
        val workoutProgress = if (total > 0) (done.toFloat() / total).coerceIn(0f, 1f) else 0f
        listeners.toList().forEach {
            it.onProgressChanged(exerciseProgress, exerciseRemaining, workoutProgress, (total - done).coerceAtLeast(0))
            it.onElapsedChanged(stopWatchMillis)
        }
    }

    /** Millis of the current exercise already played, get ready and change of sides included. */
    private fun elapsedInExercise(): Long {
        val exercise = exercises[position]
        val getReady = if (exercise.hasGetReady && !exercise.isRest) exercise.getReadyDuration * 1000L else 0L
        val side = exerciseLength(exercise)
        return when (state) {
            WorkoutState.GET_READY -> partElapsed
            // After the change of sides, the first side and the 5 s change are added: with 10 s of
            // get ready, 17.5 s sides and 2 s into the second half, the result is 10000 + 2000 +
            // 17500 + 5000 = 34500.
            WorkoutState.EXERCISE -> getReady + partElapsed + if (sideChanged) side + CHANGE_SIDES_SECONDS * 1000L else 0
            WorkoutState.CHANGE_SIDES -> getReady + side + partElapsed
            WorkoutState.FINISHED -> 0
        }
    }

    companion object {
        /**
         * Period of the tick only; the time each tick applies is measured.
         */
        private const val TICK_MILLIS = 100L
        private const val COUNT_DOWN_MILLIS = 3000L
        private const val CHANGE_SIDES_SECONDS = 5
        /** a short pause at the start of each exercise while the progress ring refills */
        private const val CHARGING_MILLIS = 500L
    }
}
