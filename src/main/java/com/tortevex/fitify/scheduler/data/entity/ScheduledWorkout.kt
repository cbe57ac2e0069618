/*
 * Holds a workout as main exercises plus an optional warmup, and derives the full exercise
 * sequence, total time and calories from them. exercisesInclWarmup builds a fresh list on each
 * access, inserting a 30-second rest between warmup and main exercises when a warmup exists.
 * duration sums over that list. The parcel stores each list as a count followed by its items, and
 * the creator reads them back in the same order.
 */
package com.tortevex.fitify.scheduler.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.IWorkout
import com.tortevex.fitify.util.WorkoutUtils
import kotlin.math.roundToInt

class ScheduledWorkout(
    var exercises: List<WorkoutExercise>,
    var warmup: List<WorkoutExercise> = ArrayList(),
) : Parcelable, IWorkout {

    override val duration: Int
        get() = exercisesInclWarmup.sumOf { it.getDurationInWorkout() }

    /**
     * Rounds seconds to whole minutes, so 930 seconds gives 15.5, which rounds to 16.
     */
    val durationInMins: Int
        get() = (duration / 60f).roundToInt()

    override val exercisesInclWarmup: List<WorkoutExercise>
        get() = mutableListOf<WorkoutExercise>().apply {
            // With an empty warmup no rest is inserted, and the result holds just the main
            // exercises.
            if (warmup.isNotEmpty()) {
                addAll(warmup)
                // Rest break between the warmup and the main exercises
                val exercise = Exercise("bo000_rest", "Rest", 30, rest = true)
                add(WorkoutExercise(exercise, exercise.duration, 0, 0))
            }
            addAll(exercises)
        }

    /**
     * Warmup items are counted in full, but rests are dropped from the main exercises. The
     * inserted rest break never counts, because it exists only in exercisesInclWarmup.
     */
    fun getCalories(weight: Double, calorieCoefficient: Float): Int {
        val warmupDuration = warmup.sumOf { it.getDurationInWorkout() }
        val workoutDuration =
            exercises.filterNot { it.isRest }.sumOf { it.getDurationInWorkout() }
        return WorkoutUtils.getWorkoutCalories(
            warmupDuration, workoutDuration, weight, calorieCoefficient
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(exercises.size)
        for (exercise in exercises) {
            dest.writeParcelable(exercise, flags)
        }
        dest.writeInt(warmup.size)
        for (w in warmup) {
            dest.writeParcelable(w, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ScheduledWorkout> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ScheduledWorkout {
                val exerciseSize = parcel.readInt()
                val exercises = ArrayList<WorkoutExercise?>(exerciseSize)
                repeat(exerciseSize) {
                    // Passing this class's loader lets readParcelable find the WorkoutExercise
                    // class while unpacking.
                    exercises.add(parcel.readParcelable(ScheduledWorkout::class.java.classLoader))
                }

                // The warmup block follows the main list, mirroring the order in writeToParcel.
                val warmupSize = parcel.readInt()
                val warmup = ArrayList<WorkoutExercise?>(warmupSize)
                repeat(warmupSize) {
                    warmup.add(parcel.readParcelable(ScheduledWorkout::class.java.classLoader))
                }
                return ScheduledWorkout(
                    exercises as List<WorkoutExercise>,
                    warmup as List<WorkoutExercise>
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ScheduledWorkout>(size)
        }
    }
}
