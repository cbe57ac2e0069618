/*
 * Describes one exercise as placed in a workout, with its base Exercise, timing, reps, rounds and
 * scoring values, plus helpers for how long it occupies the workout. Time is built in layers: the
 * core figure comes from reps or a fixed duration plus a side-change allowance, and the other
 * helpers add the get-ready time or remove the allowance. The class parcels itself field by field,
 * so createFromParcel must read in exactly the order writeToParcel writes.
 */
package com.tortevex.fitify.scheduler.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.SetExercise

/**
 * isRest defaults to the wrapped exercise's rest flag, but a caller or the parcel can set it to a
 * different value.
 */
open class WorkoutExercise(
    open val exercise: Exercise,
    open val duration: Int,
    open val getReadyDuration: Int,
    open val reps: Int,
    open val rounds: ExerciseRounds = ExerciseRounds.Unavailable,
    val suitability: Int = 0,
    val difficulty: Int = 0,
    val order: Int = 0,
    val skillRequired: Int = 0,
    val skillMax: Int = 10,
    open val warmup: Boolean = false,
    val category: SetExercise.Category? = null,
    val isRest: Boolean = exercise.rest
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutExercise> {
            // Booleans travel as 0/1 ints, and the category travels as a 1/0 presence flag
            // followed by its enum name, which valueOf turns back into the constant.
            override fun createFromParcel(parcel: Parcel): WorkoutExercise {
                return WorkoutExercise(
                    Exercise.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable(WorkoutExercise::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) SetExercise.Category.valueOf(parcel.readString()!!) else null,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WorkoutExercise?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * @return if exercise has multiple rounds
     */
    val hasRounds: Boolean
        get() = rounds is ExerciseRounds.Multiple

    /**
     * @return if exercise has "Get ready" part
     */
    val hasGetReady: Boolean
        get() = getReadyDuration > 0

    /**
     * @return exercise time in workout, including "Get ready" part
     */
    fun getDurationInWorkout(): Int = getReadyDuration + getDurationInWorkoutExclGetReady()

    /**
     * @return exercise time in workout, excluding "Get ready" part; reps-based time is scaled
     * from the exercise's per-rep duration and 5 s are added for changing sides
     */
    fun getDurationInWorkoutExclGetReady(): Int {
        val changeSidesTime = if (exercise.changeSides) 5 else 0
        // Reps-based time applies only when both rep counts are positive; otherwise the fixed
        // duration is used. For example, 12 reps of an exercise lasting 30 s over 10 reps gives 12
        // * 3 = 36, or 41 when sides change. The per-rep value uses integer division, so 25 s over
        // 10 reps counts as 2 s per rep.
        val timeInWorkout = if (reps > 0 && exercise.reps > 0)
            reps * (exercise.duration / exercise.reps)
        else duration
        return timeInWorkout + changeSidesTime
    }

    /**
     * @return exercise time in workout, excluding "Get ready" part and add'l time for changing sides
     */
    fun getDurationInWorkoutExclGetReadyAndChangeSides(): Int =
        getDurationInWorkoutExclGetReady() - if (exercise.changeSides) 5 else 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        exercise.writeToParcel(dest, flags)
        dest.writeInt(duration)
        dest.writeInt(getReadyDuration)
        dest.writeInt(reps)
        dest.writeParcelable(rounds, flags)
        dest.writeInt(suitability)
        dest.writeInt(difficulty)
        dest.writeInt(order)
        dest.writeInt(skillRequired)
        dest.writeInt(skillMax)
        dest.writeInt(if (warmup) 1 else 0)
        // A null category writes only the 0 flag, which keeps the stream aligned with the
        // conditional read.
        if (category != null) {
            dest.writeInt(1)
            dest.writeString(category.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (isRest) 1 else 0)
    }
}
