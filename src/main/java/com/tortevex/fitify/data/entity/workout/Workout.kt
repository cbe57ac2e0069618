/*
 * Base for a workout built from a main exercise list and an optional warmup, from which it derives
 * total time, calories, tools, counts and a saved Session. Most derived values read
 * exercisesInclWarmup, which rebuilds the combined list on every access and adds a 30 s rest after
 * a non-empty warmup. Subclasses supply titles, images and the session type, and may override the
 * calorie coefficient and activity names.
 */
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
     * Takes the largest count among the main exercises; maxOf throws when exercises is empty.
     */
    fun getRounds(): Int = exercises.maxOf { it.rounds.roundOrSet.count }

    /** Returns the Google Fit activity type for the given set */
    protected fun getGoogleFitActivity(set: ExerciseSet): String {
        val tools = this.tools
        // The order of checks matters: a workout whose only tool is the kettlebell reports
        // kettlebell training even at intensity 2 or more. Otherwise intensity 2 and above maps to
        // high-intensity intervals and exactly 0 maps to yoga.
        return when {
            tools.size == 1 && tools[0] == PredefinedFitnessTool.KETTLEBELL -> "kettlebell_training"
            set.intensity >= 2f -> "interval_training.high_intensity"
            set.intensity == 0f -> "yoga"
            else -> "strength_training"
        }
    }

    open val googleFitActivity: String get() = "circuit_training"

    // total workout duration in seconds
    override val duration: Int get() = exercisesInclWarmup.sumBy { it.getDurationInWorkout() }

    /**
     * Rounds to the nearest minute, so 90 s gives 2 and 89 s gives 1.
     */
    val durationInMins: Int get() = (duration / 60f).roundToInt()

    fun getCalories(weight: Double): Int {
        // The 30 s rest after the warmup is not in this sum, so it falls into the main-workout
        // share and is weighted by calorieCoefficient.
        val warmupDurationSeconds = warmup.sumBy { it.getDurationInWorkout() }
        return getCalories(weight, warmupDurationSeconds, duration - warmupDurationSeconds)
    }

    fun getCalories(weight: Double, realDurationWithWarmupInSec: Int): Int {
        // Splits a measured duration by capping the warmup share at the real time and flooring the
        // remainder at zero, so 200 s real against a 300 s warmup gives 200 s warmup and 0 s
        // workout.
        val warmupDurationSeconds = warmup.sumBy { it.getDurationInWorkout() }
            .coerceAtMost(realDurationWithWarmupInSec)
        return getCalories(
            weight,
            warmupDurationSeconds,
            (realDurationWithWarmupInSec - warmupDurationSeconds).coerceAtLeast(0)
        )
    }

    /**
     * weight × 0.14 × (warmup minutes × 0.6 + workout minutes × coefficient); 70 kg with a 5 min
     * warmup, a 20 min workout and coefficient 1 gives 9.8 × 23 = 225.4, rounded to 225.
     */
    private fun getCalories(
        weight: Double,
        warmupDurationInSec: Int,
        workoutDurationInSec: Int
    ): Int =
        (weight * 0.14 * (warmupDurationInSec / 60f * WARMUP_COEFFICIENT + workoutDurationInSec / 60f * calorieCoefficient)).roundToInt()

    open val calorieCoefficient: Float get() = 1f

    open val intensity: Float get() = 1f

    open val titleResource: String? get() = null
    abstract val title: String
    abstract val description: String?

    abstract val imageResource: String
    open fun getImageResource(gender: UserProfile.Gender): String? = null
    open fun getImageUrl(gender: UserProfile.Gender): String? = null

    abstract val logTitle: String

    override val isRepsBased: Boolean get() = reps

    /**
     * Rest entries are dropped only from the main list, every warmup entry counts, and the
     * inserted 30 s rest is never counted because it exists only in exercisesInclWarmup.
     */
    val exerciseCount: Int get() = exercises.count { !it.isRest } + warmup.size
    /**
     * position indexes the combined list, so warmup entries and the inserted rest come before the
     * main exercises.
     */
    fun isExerciseRest(position: Int): Boolean = exercisesInclWarmup[position].isRest

    override val exercisesInclWarmup: List<WorkoutExercise> get() {
        val list = mutableListOf<WorkoutExercise>()
        if (warmup.isNotEmpty()) {
            list.addAll(warmup)
            // a 30 s rest between the warmup and the workout itself
            val restExercise = Exercise("bo000_rest", "Rest", 30, rest = true)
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
        timestamp = timestamp,
        title = title,
        titleResource = titleResource,
        duration = realDurationInSec,
        calories = getCalories(weight, realDurationInSec),
        type = sessionType,
        tools = tools,
        exerciseCount = exerciseCount,
        app = appName,
        imageResourceCode = imageResource
    )

    /**
     * Tools come from the main exercises only, not the warmup, in order of first appearance.
     */
    val tools: List<PredefinedFitnessTool> get() = exercises.asSequence()
        .map { it.exercise.tool }
        .filterIsInstance<PredefinedFitnessTool>()
        .filter { it != PredefinedFitnessTool.NONE }
        .distinct()
        .toList()

    protected abstract val sessionType: Session.Type

    companion object {
        // workout calories coefficients
        private const val WARMUP_COEFFICIENT = 0.6f
    }
}
