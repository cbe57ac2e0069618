/*
 * Builds the data for a workout preview screen from a Workout that a subclass assigns before
 * onCreate. onCreate runs onWorkoutLoaded, which fills the count, title and picture LiveData,
 * adjusts highlightPosition and publishes the workout to workoutFlow. The items LiveData rebuilds
 * through createItems on each change of isWarmupExpanded. createItems turns exercisesInclWarmup
 * into a flat list of a warmup header, rest items and exercise items, and merges each run of the
 * same exercise into one item with one execution per repeat.
 */
package com.tortevex.core.ui.workoutpreview

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.tortevex.core.data.entity.getImageResource
import com.tortevex.core.data.entity.getTitle
import com.tortevex.core.ui.base.BaseNavViewModel
import com.tortevex.core.util.SingleLiveEvent
import com.tortevex.core.util.call
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.data.entity.workout.Volume
import com.tortevex.fitify.data.entity.workout.Workout
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import com.mattskala.itemadapter.Item
import kotlinx.coroutines.flow.MutableStateFlow

open class BaseWorkoutPreviewViewModel(private val app: Application) : BaseNavViewModel(app) {

    /**
     * Must be assigned before onCreate and before items is first read, or the lateinit access
     * throws.
     */
    protected lateinit var workout: Workout

    val toolbarTitle = MutableLiveData<String>()
    val isInProgress = MutableLiveData<Boolean>()
    val isButtonVisible = MutableLiveData(true)
    val workoutPicture = MutableLiveData<Int>()
    /**
     * Drives items, so each new value rebuilds the list; onWorkoutLoaded sets it to true whenever
     * a position is highlighted.
     */
    protected val isWarmupExpanded = MutableStateFlow(false)

    protected open var isRestHighlightable = false

    protected val workoutFlow = MutableStateFlow<Workout?>(null)

    /**
     * Lazy, so workout is read only on first access; the StateFlow holds a current value, so the
     * list is built as soon as items is observed.
     */
    val items: LiveData<List<Item>> by lazy {
        isWarmupExpanded.asLiveData().map { isExpanded -> createItems(workout, isExpanded) }
    }

    val caloriesCount = MutableLiveData<Int>()
    val minutesCount = MutableLiveData<Int>()
    val exercisesCount = MutableLiveData<Int>()

    val onStartWorkout = SingleLiveEvent<Workout>()

    /**
     * Index into exercisesInclWarmup, with -1 for no highlight; positions below it count as done.
     */
    var highlightPosition: Int = -1

    val isWorkoutRepsBased: Boolean
        get() = workout.isRepsBased

    protected fun onWorkoutLoaded() {
        caloriesCount.value = workout.getCalories(userWeight)
        minutesCount.value = workout.durationInMins
        exercisesCount.value = workout.exerciseCount
        toolbarTitle.value = getTitle(workout, app)
        workoutPicture.value = workout.getImageResource(app, userGender)

        // Collapsed warmup entries are skipped in createItems, so expanding keeps a highlighted
        // warmup row in the list.
        if (highlightPosition >= 0) {
            isWarmupExpanded.value = true
            // move past a highlighted rest if rests can't be highlighted
            val exercises = workout.exercisesInclWarmup
            // When rests can't be highlighted, the highlight moves one step forward, e.g. a rest
            // at 3 moves it to 4.
            if (!isRestHighlightable && exercises[highlightPosition].isRest) {
                highlightPosition++
            }
        }
        workoutFlow.value = workout
    }

    override fun onCreate() {
        super.onCreate()
        onWorkoutLoaded()
    }

    open val userGender: UserProfile.Gender
        get() = UserProfile.Gender.UNKNOWN

    /**
     * Default body weight passed to getCalories; subclasses may override it.
     */
    open val userWeight: Double
        get() = 75.0

    fun toggleIsWarmupExpanded() {
        isWarmupExpanded.value = !isWarmupExpanded.value
    }

    fun startOrContinueWorkout() {
        // While a workout is in progress this only navigates up; otherwise it emits the workout
        // once through onStartWorkout.
        if (isInProgress.value == true) {
            onNavigateUp.call()
        } else {
            onStartWorkout.value = workout
        }
    }

    fun createItems(workout: Workout, isWarmupExpanded: Boolean): List<Item> {
        val result = mutableListOf<Item>()

        val allExercises = workout.exercisesInclWarmup
        val warmupHeader = createWarmupHeader(workout.warmup, isWarmupExpanded)
        if (warmupHeader != null) {
            result += warmupHeader
        }

        // Executions of the current run of identical exercises; repeat counts them and is reset
        // after each flush.
        val currentSetExercises = mutableListOf<ExerciseExecution>()
        var repeat = 1
        allExercises.forEachIndexed { position, workoutExercise ->
            val isRest = workoutExercise.isRest

            // skip warmup exercises while the warmup is collapsed
            if (workoutExercise.warmup && !isWarmupExpanded) {
                // Positions still advance for skipped entries, so item positions stay indices into
                // exercisesInclWarmup.
                return@forEachIndexed
            }

            if (isRest) {
                result += WorkoutRestItem(workoutExercise.duration, position == highlightPosition)
            } else {
                // Example: A, A, A, rest at 0 to 3 adds executions at 0 and 1 and flushes one item
                // at 2 with repeat 3.
                if (allExercises.size > position + 1 && workoutExercise.exercise == allExercises[position + 1].exercise) {
                    // don't add the exercise item yet, group it with the next one
                    currentSetExercises += createExecution(position, workoutExercise, workout.reps)
                    repeat++
                } else {
                    //last exercise or different exercise next
                    // group it with the last exercise and flush it to the list
                    currentSetExercises += createExecution(position, workoutExercise, workout.reps)

                    // Looks at every rest emitted so far, not only those next to this group.
                    val anyRestHighlighted = result.any { it is WorkoutRestItem && it.isHighlighted }
                    val isHighlighted = getIsHighlighted(repeat, position, anyRestHighlighted)
                    result += getExerciseItem(
                        allExercises,
                        position,
                        repeat,
                        currentSetExercises.toList(),
                        isHighlighted,
                        workout.reps
                    )

                    //reset
                    currentSetExercises.clear()
                    repeat = 1
                }
            }
        }

        return result
    }

    private fun createExecution(
        position: Int,
        workoutExercise: WorkoutExercise,
        isRepsBased: Boolean
    ): ExerciseExecution {
        // isHighlighted is true only at highlightPosition, and isDone is true before it; the
        // volume is reps when the workout is reps-based, otherwise duration.
        return ExerciseExecution(
            volume = if (isRepsBased) Volume.Reps(workoutExercise.reps) else Volume.Duration(
                workoutExercise.duration
            ),
            effort = null, highlightPosition == position, highlightPosition > position
        )
    }

    protected fun createWarmupHeader(
        warmup: List<WorkoutExercise>,
        isExpanded: Boolean
    ): WarmupItem? {
        // No header without a warmup; the flag is true once highlightPosition lies past the
        // warmup's last index, e.g. 3 warmup entries and highlight 4.
        return if (warmup.isEmpty()) {
            null
        } else WarmupItem(isExpanded, warmup.lastIndex < highlightPosition)
    }

    protected fun getIsHighlighted(
        numRepeats: Int,
        allExercisesPosition: Int,
        isAnyPrevRestHighlighted: Boolean
    ): Boolean {
        if (numRepeats == 1) {
            return highlightPosition == allExercisesPosition
        } else {
            // The group spans the numRepeats positions ending at allExercisesPosition; e.g. with 3
            // repeats ending at 6, positions 4 to 6.
            val firstPosition = allExercisesPosition - numRepeats + 1

            // A group is highlighted only while in progress and only when no earlier rest already
            // holds the highlight.
            return highlightPosition >= firstPosition &&
                    allExercisesPosition >= highlightPosition &&
                    isInProgress.value == true &&
                    !isAnyPrevRestHighlighted
        }
    }

    private fun getExerciseItem(
        allExercises: List<WorkoutExercise>,
        position: Int,
        numRepeats: Int,
        repeatedExercises: List<ExerciseExecution>,
        isHighlighted: Boolean,
        isWorkoutRepsBased: Boolean
    ): WorkoutExerciseItem {
        // The first item counts as having a rest before it and the last as having a rest after it;
        // a group of repeats looks before its first repeat.
        val hasRestBefore = position - numRepeats < 0 || allExercises[position - numRepeats].isRest
        // position + 1 is read only when position is not the last index, because the first true
        // operand of || stops evaluation.
        val hasRestAfter =
            position == allExercises.size - 1 || allExercises.isNotEmpty() && allExercises[position + 1].isRest

        val workoutExercise = allExercises[position]
        // Uses the group's last position, so with repeats at 4 to 6 and highlight 5 the group is
        // not done.
        val isDone = position < highlightPosition
        return WorkoutExerciseItem(
            workoutExercise = workoutExercise,
            isFirst = hasRestBefore,
            isLast = hasRestAfter,
            showReps = isWorkoutRepsBased,
            isHighlighted = isHighlighted,
            isDone = isDone,
            repeat = numRepeats,
            executions = repeatedExercises,
            workoutPosition = position
        )
    }
}
