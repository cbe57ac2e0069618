/*
 * Adapts an ExerciseSet into a Workout by forwarding its title, description, image, calorie and
 * intensity values to the set, and tags its sessions as SET. It is Parcelable by hand.
 * writeToParcel emits exercises and then warmup, each as a count followed by its items, then reps
 * as an int, then the set as Serializable. The nested Creator reads these fields back in the same
 * order.
 */
package com.tortevex.fitify.data.entity.workout

import android.os.Parcel
import android.os.Parcelable
import com.tortevex.fitify.data.entity.ExerciseSet
import com.tortevex.fitify.data.entity.Session
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise

class StandaloneScheduledWorkout(
    override var exercises: List<WorkoutExercise>,
    override var warmup: List<WorkoutExercise> = ArrayList(),
    override var reps: Boolean,
    val set: ExerciseSet
) : Workout(exercises, warmup, reps) {

    override val title get() = set.titleResName
    override val logTitle get() = set.titleResName
    override val titleResource get() = set.titleResName
    override val description get() = set.descriptionResName
    /**
     * Joins the set's image name and the gender code with an underscore, so each gender resolves
     * to its own image name.
     */
    override fun getImageResource(gender: UserProfile.Gender) = "${set.imageResName}_${gender.code}"
    override val imageResource get() = set.imageResName
    override val calorieCoefficient get() = set.calorieCoefficient
    override val intensity get() = set.intensity
    override val googleFitActivity get() = getGoogleFitActivity(set)

    override val sessionType get() = Session.Type.SET

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list's size goes first so createFromParcel knows how many items to read back.
        // Changing this order breaks the Creator.
        parcel.writeInt(exercises.size)
        exercises.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(warmup.size)
        warmup.forEach { parcel.writeParcelable(it, flags) }
        // reps is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (reps) 1 else 0)
        parcel.writeSerializable(set)
    }

    class Creator : Parcelable.Creator<StandaloneScheduledWorkout> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StandaloneScheduledWorkout {
            val exercisesSize = parcel.readInt()
            // The lists are typed nullable because readParcelable's result is nullable, then cast
            // unchecked to non-null lists.
            val exercises = ArrayList<WorkoutExercise?>(exercisesSize)
            repeat(exercisesSize) {
                exercises.add(parcel.readParcelable(StandaloneScheduledWorkout::class.java.classLoader))
            }
            val warmupSize = parcel.readInt()
            val warmup = ArrayList<WorkoutExercise?>(warmupSize)
            repeat(warmupSize) {
                warmup.add(parcel.readParcelable(StandaloneScheduledWorkout::class.java.classLoader))
            }
            val reps = parcel.readInt() != 0
            val set = parcel.readSerializable() as ExerciseSet
            return StandaloneScheduledWorkout(
                exercises as List<WorkoutExercise>,
                warmup as List<WorkoutExercise>,
                reps,
                set
            )
        }

        override fun newArray(size: Int): Array<StandaloneScheduledWorkout?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StandaloneScheduledWorkout> = Creator()
    }
}
