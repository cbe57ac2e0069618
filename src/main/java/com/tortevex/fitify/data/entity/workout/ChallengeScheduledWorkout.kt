/*
 * Adapts one challenge day into a Workout. Title, log title, image and title resource come from
 * the challenge, while description, calorie coefficient and the Google Fit activity come from its
 * exercise set. The session type is always SET. Exercises are supplied directly and passed to the
 * base class with an empty warmup and false as its third argument. Parceling is written by hand,
 * so writeToParcel and CREATOR.createFromParcel must handle challenge, set, day, exercise count
 * and exercises in the same order.
 */
package com.tortevex.fitify.data.entity.workout

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.tortevex.fitify.data.entity.Challenge
import com.tortevex.fitify.data.entity.ExerciseSet
import com.tortevex.fitify.data.entity.Session
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise

/**
 * Workout generated from a challenge
 */
class ChallengeScheduledWorkout(
    val challenge: Challenge,
    val set: ExerciseSet,
    val day: Int,
    override var exercises: List<WorkoutExercise>
) : Workout(exercises, mutableListOf<WorkoutExercise>(), false) {

    override val title: String
        get() = challenge.titleRes

    override val description: String?
        get() = set.descriptionResName

    override val logTitle: String
        get() = challenge.titleRes

    override val sessionType: Session.Type
        get() = Session.Type.SET

    override val titleResource: String
        get() = challenge.titleRes

    override val imageResource: String
        get() = challenge.imageRes

    override val calorieCoefficient: Float
        get() = set.calorieCoefficient

    override val googleFitActivity: String
        get() = getGoogleFitActivity(set)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The challenge is written through its own writeToParcel, so createFromParcel reads it
        // back with the parcelize creator rather than readParcelable; the two calls must stay
        // paired.
        challenge.writeToParcel(parcel, flags)
        parcel.writeSerializable(set)
        parcel.writeInt(day)
        // The count goes before the items so the reader knows how many parcelables follow.
        parcel.writeInt(exercises.size)
        exercises.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChallengeScheduledWorkout> {
        override fun createFromParcel(parcel: Parcel): ChallengeScheduledWorkout {
            val challenge = parcelableCreator<Challenge>().createFromParcel(parcel)
            val set = parcel.readSerializable() as ExerciseSet
            val day = parcel.readInt()
            val exercisesSize = parcel.readInt()
            val exercises: MutableList<WorkoutExercise> = ArrayList(exercisesSize)
            repeat(exercisesSize) {
                // The non-null assertion throws if an element is read back as null.
                val parcelExercise = parcel.readParcelable<WorkoutExercise>(ChallengeScheduledWorkout::class.java.classLoader)!!
                exercises.add(parcelExercise)
            }
            return ChallengeScheduledWorkout(challenge, set, day, exercises)
        }

        override fun newArray(size: Int): Array<ChallengeScheduledWorkout?> = arrayOfNulls(size)
    }

}
