/*
 * Adapts a plan workout definition and its exercise set into a Workout. Display values come from
 * the definition's type first, with the set as the fallback. Session conversion copies plan fields
 * into a Session.
 */
package com.tortevex.fitify.data.entity.workout

import com.tortevex.fitify.data.entity.ExerciseSet
import com.tortevex.fitify.data.entity.Session
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDefinition
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Warmup defaults to an empty list, and reps mode is false when the definition has no type.
 */
@Parcelize
class PlanScheduledWorkout(
    override var exercises: List<WorkoutExercise>,
    override var warmup: List<WorkoutExercise> = mutableListOf(),
    val workout: PlanWorkoutDefinition,
    val set: ExerciseSet
) : Workout(exercises, warmup, workout.type?.reps ?: false) {

    /**
     * Both title and titleResource return the definition's title resource id.
     */
    override val title: String
        get() = workout.getTitleResId()

    /**
     * The WORKOUT category uses the type's description, which is null when there is no type; every
     * other category uses the set's description.
     */
    override val description: String?
        get() = when (workout.category) {
            PlanWorkoutDefinition.Category.WORKOUT -> workout.type?.descriptionRes
            else -> set.descriptionResName
        }

    val workoutCategory: PlanWorkoutDefinition.Category
        get() = workout.category

    override val titleResource: String
        get() = workout.getTitleResId()

    /**
     * A fixed label that does not depend on the definition.
     */
    override val logTitle: String
        get() = "Plan Workout"

    /**
     * There is no remote image, so images come only from resource names.
     */
    override fun getImageUrl(gender: UserProfile.Gender): String? = null

    /**
     * Uses the type's image name, or the set's when the type or its image is absent, and joins the
     * gender code with an underscore.
     */
    override fun getImageResource(gender: UserProfile.Gender): String =
            "${workout.type?.imageRes ?: set.imageResName}_${gender.code}"

    /**
     * Same fallback as getImageResource, but without the gender suffix.
     */
    override val imageResource: String
        get() = workout.type?.imageRes ?: set.imageResName

    override val calorieCoefficient: Float
        get() = set.calorieCoefficient

    override val intensity: Float
        get() = set.intensity

    /**
     * Derived from the exercise set, not from the definition.
     */
    override val googleFitActivity: String
        get() = getGoogleFitActivity(set)

    /**
     * With no gender the session gets no image; the plan id and day come from the workout
     * definition.
     */
    override fun toSession(id: String, timestamp: Date, realDurationInSec: Int, weight: Double, title: String,
                           appName: String, gender: UserProfile.Gender?): Session = Session(id = id,
        timestamp = timestamp,
        title = title,
        titleResource = titleResource,
        duration = realDurationInSec,
        calories = getCalories(weight, realDurationInSec),
        type = sessionType,
        tools = tools,
        exerciseCount = exerciseCount,
        planType = workout.type,
        planVariant = workout.variant,
        planId = workout.id,
        day = workout.day,
        setCode = workout.getExerciseSetCode(),
        imageResourceCode = gender?.let { getImageResource(it) },
        app = appName)

    /**
     * The session type depends only on the definition's category.
     */
    override val sessionType: Session.Type
        get() = Session.getPlanSessionType(workout.category)
}
