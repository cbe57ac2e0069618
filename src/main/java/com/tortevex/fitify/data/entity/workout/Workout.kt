package com.tortevex.fitify.data.entity.workout

import android.os.Parcelable
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.ExerciseSet
import com.tortevex.fitify.data.entity.IWorkout
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.Session
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.scheduler.data.entity.ExerciseRounds
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import java.util.Date
import kotlin.math.roundToInt

abstract class Workout(
    open var exercises: List<WorkoutExercise>,
    open var warmup: List<WorkoutExercise> = mutableListOf(),
    /** A flag telling: true = exercises in a workout are rep based, false = time based */
    open var reps: Boolean = false
) : Parcelable, IWorkout {

    /**
     * Throws NoSuchElementException when exercises is empty, because maxOf needs at least one
     * element. Only the main exercises count here, and warmup is ignored.
     */
    fun getRounds(): Int = exercises.maxOf { it.rounds.getRoundOrSet().count }

    /** Returns the Google Fit activity type for the given set */
    protected fun getGoogleFitActivity(set: ExerciseSet): String {
        val tools = getTools()
        // The checks run in order, so a workout whose only tool is a kettlebell maps to kettlebell
        // training whatever the set intensity is.
        return when {
            tools.size == 1 && tools[0] == PredefinedFitnessTool.KETTLEBELL -> "kettlebell_training"
            set.intensity >= 2f -> "interval_training.high_intensity"
            set.intensity == 0f -> "yoga"
            else -> "strength_training"
        }
    }

    open fun getGoogleFitActivity(): String = "circuit_training"

    // total workout duration in seconds
    override fun getDuration(): Int = getExercisesInclWarmup().sumBy { it.getDurationInWorkout() }

    /**
     * Rounds to the nearest minute, so 89 s gives 1 and 90 s gives 2.
     */
    val durationInMins: Int get() = (getDuration() / 60f).roundToInt()

    fun getCalories(weight: Double): Int {
        val warmupDurationSeconds = warmup.sumBy { it.getDurationInWorkout() }
        // The workout part is the planned total minus the warmup, so the 30 s rest inserted after
        // a non-empty warmup counts at the full workout coefficient.
        return getCalories(weight, warmupDurationSeconds, getDuration() - warmupDurationSeconds)
    }

    fun getCalories(weight: Double, realDurationWithWarmupInSec: Int): Int {
        // Capping the warmup at the real duration keeps the remainder from going negative when a
        // session ends during the warmup.
        val warmupDurationSeconds = warmup.sumBy { it.getDurationInWorkout() }
            .coerceAtMost(realDurationWithWarmupInSec)
        return getCalories(
            weight,
            warmupDurationSeconds,
            (realDurationWithWarmupInSec - warmupDurationSeconds).coerceAtLeast(0)
        )
    }

    private fun getCalories(
        weight: Double,
        warmupDurationInSec: Int,
        workoutDurationInSec: Int
    ): Int =
        (weight * 0.14 * (warmupDurationInSec / 60f * WARMUP_COEFFICIENT + workoutDurationInSec / 60f * getCalorieCoefficient())).roundToInt()

    open fun getCalorieCoefficient(): Float = 1f

    open fun getIntensity(): Float = 1f

    open fun getTitleResource(): String? = null
    abstract fun getTitle(): String
    abstract fun getDescription(): String

    abstract fun getImageResource(): String
    open fun getImageResource(gender: UserProfile.Gender): String? = null
    open fun getImageUrl(gender: UserProfile.Gender): String? = null

    abstract fun getLogTitle(): String

    override fun isRepsBased(): Boolean = reps

    /**
     * Warmup entries are all counted, while rests are excluded only from the main exercises, so
     * this can differ from the size of getExercisesInclWarmup().
     */
    val exerciseCount: Int get() = exercises.count { !it.isRest } + warmup.size
    /**
     * The position indexes the combined list, which includes the inserted rest when a warmup
     * exists.
     */
    fun isExerciseRest(position: Int): Boolean = getExercisesInclWarmup()[position].isRest

    /**
     * Builds a new list on each call. Its order is the warmup, then the 30 s rest, then the
     * exercises.
     */
    override fun getExercisesInclWarmup(): List<WorkoutExercise> {
        val list = mutableListOf<WorkoutExercise>()
        if (warmup.isNotEmpty()) {
            list.addAll(warmup)
            // a 30 s rest between the warmup and the workout itself
            val restExercise = Exercise("bo000_rest", "Rest", 30, isRest = true)
            list.add(
                WorkoutExercise(
                    restExercise,
                    restExercise.duration,
                    0,
                    0,
                    ExerciseRounds.Unavailable
                )
            )
        }
        list.addAll(exercises)
        return list
    }

    /**
     * Builds a session from this workout
     */
    open fun toSession(
        id: String,
        timestamp: Date,
        realDurationInSec: Int,
        weight: Double,
        title: String,
        appName: String,
        gender: UserProfile.Gender? = null
    ): Session = Session(
        id = id,
        date = timestamp,
        name = title,
        nameRes = getTitleResource(),
        duration = realDurationInSec,
        calories = getCalories(weight, realDurationInSec),
        type = getSessionType(),
        tools = getTools(),
        exerciseCount = exerciseCount,
        appName = appName,
        image = getImageResource()
    )

    /**
     * Only tools from the main exercises are included, duplicates are removed, and first-seen
     * order is kept.
     */
    fun getTools(): List<PredefinedFitnessTool> = exercises.asSequence()
        .map { it.exercise.tool }
        .filterIsInstance<PredefinedFitnessTool>()
        .filter { it != PredefinedFitnessTool.NONE }
        .distinct()
        .toList()

    protected abstract fun getSessionType(): Session.Type

    companion object {
        // workout calories coefficients
        private const val WARMUP_COEFFICIENT = 0.6f
    }
}
