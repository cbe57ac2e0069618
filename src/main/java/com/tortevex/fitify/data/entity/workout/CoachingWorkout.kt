/*
 * Presents a coaching-plan day activity as a Workout. Title, description and image are taken from
 * the Firestore activity, and sessions are recorded with the COACH type. @Parcelize generates
 * parceling from the constructor properties, so sequences, dayId and completedExercises are
 * parcelled along with the exercises.
 */
package com.tortevex.fitify.data.entity.workout

import android.os.Parcelable
import com.tortevex.fitify.data.entity.FirestoreCoachPlanDayActivity
import com.tortevex.fitify.data.entity.Session
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class CoachingWorkout(
        override var exercises: List<WorkoutExercise>,
        val sequences: List<WorkoutSequence>,
        val activity: FirestoreCoachPlanDayActivity,
        val dayId: String,
        private val repsBased: Boolean,
        var completedExercises: List<WorkoutExercise> = mutableListOf()
) : Workout(exercises, reps = repsBased), Parcelable {
    override val title: String
        get() = activity.title

    override val description: String?
        get() = activity.description

    override val logTitle: String
        get() = "Human Coaching Workout"

    override val sessionType: Session.Type
        get() = Session.Type.COACH

    /**
     * Falls back to an empty string when the activity has no image, while getImageUrl keeps the
     * null.
     */
    override val imageResource: String
        get() = activity.image ?: ""

    override fun getImageUrl(gender: UserProfile.Gender): String? = activity.image

    /**
     * Builds a Session with calories derived from weight and real duration. It fills in dayId,
     * activity id and activity type, and sets the image URL only when a gender is given. Most
     * other fields are null or empty.
     */
    override fun toSession(id: String, timestamp: Date, realDurationInSec: Int, weight: Double, title: String, appName: String, gender: UserProfile.Gender?): Session {
        val calories = getCalories(weight, realDurationInSec)
        val exercisesCount = exerciseCount
        val activityId = activity.id
        val activityType = activity.type
        val imageUrl = if(gender != null) getImageUrl(gender) else null
        // Arguments are positional, so their order must match the Session constructor exactly.
        return Session(id, timestamp, title, null, realDurationInSec, calories, sessionType, tools, exercisesCount, null, null,
                null, null, null, appName, null, null, dayId, activityId,
                activityType, emptyList(), null, imageUrl)
    }

    /**
     * The repsBased passed to the constructor and the base class.
     */
    override val isRepsBased: Boolean get() = repsBased
}
