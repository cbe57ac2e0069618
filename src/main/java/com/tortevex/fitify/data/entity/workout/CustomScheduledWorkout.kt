/*
 * Wraps a user-built CustomWorkout as a Workout, passing main exercises and an optional warmup to
 * the base class. The title comes from the custom workout, the session type is CUSTOM and the
 * image name is fixed. The calorie coefficient is the mean over exercisesInclWarmup. Parceling is
 * hand-written, and CREATOR reads fields back in exactly the order writeToParcel writes them.
 */
package com.tortevex.fitify.data.entity.workout

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.tortevex.fitify.data.entity.CustomWorkout
import com.tortevex.fitify.data.entity.Session
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise

class CustomScheduledWorkout(
    override var exercises: List<WorkoutExercise>,
    override var warmup: List<WorkoutExercise> = mutableListOf(),
    val customWorkout: CustomWorkout
) : Workout(exercises, warmup) {

    override val title: String
        get() = customWorkout.title

    override val description: String?
        get() = null

    override val logTitle: String
        get() = "Custom Workout"

    override val calorieCoefficient: Float
        get() {
            val allExercises = exercisesInclWarmup

            // With no exercises the coefficient is the neutral 1, which avoids dividing by zero.
            if (allExercises.isEmpty()) {
                return 1f
            }

            val sum = allExercises.sumByDouble {
                it.exercise.calorieCoefficient.toDouble()
            }

            // Plain mean of all entries: coefficients 0.8 and 1.2 give 2.0 / 2 = 1.0.
            return (sum / allExercises.size).toFloat()
        }

    override val sessionType: Session.Type
        get() = Session.Type.CUSTOM

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(exercises.size)
        exercises.forEach {
            parcel.writeParcelable(it, flags)
        }
        // The warmup is its own count-prefixed block after the main exercises, and
        // createFromParcel reads the blocks in the same order.
        parcel.writeInt(warmup.size)
        warmup.forEach {
            parcel.writeParcelable(it, flags)
        }
        // Written last through its own writeToParcel, so createFromParcel reads it last with the
        // parcelize creator.
        customWorkout.writeToParcel(parcel, flags)
    }

    override val imageResource: String
        get() = "wsetimg_custom"

    companion object CREATOR : Parcelable.Creator<CustomScheduledWorkout> {
        override fun createFromParcel(parcel: Parcel): CustomScheduledWorkout {
            val exercisesSize = parcel.readInt()
            val exercises = ArrayList<WorkoutExercise>(exercisesSize)
            for (i in 0 until exercisesSize) {
                val parcelExercise = parcel.readParcelable<WorkoutExercise>(
                    CustomScheduledWorkout::class.java.classLoader
                )!!
                exercises.add(parcelExercise)
            }
            val warmupSize = parcel.readInt()
            val warmup = ArrayList<WorkoutExercise>(warmupSize)
            for (i in 0 until warmupSize) {
                // As with the main exercises, a null element read back here throws.
                warmup.add(parcel.readParcelable(CustomScheduledWorkout::class.java.classLoader)!!)
            }
            val customWorkout = parcelableCreator<CustomWorkout>().createFromParcel(parcel)

            return CustomScheduledWorkout(exercises, warmup, customWorkout)
        }

        override fun newArray(size: Int): Array<CustomScheduledWorkout?> {
            return arrayOfNulls(size)
        }
    }
}
