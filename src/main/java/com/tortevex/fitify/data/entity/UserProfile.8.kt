package com.tortevex.fitify.data.entity

import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This data class represents user profile data.
 */
@Serializable
data class UserProfile(
    val gender: Gender,
    val goal: Goal? = null,
    @Serializable(with = YogaGoal.ArraySerializer::class)
    @SerialName("yoga_goals") val yogaGoals: Array<YogaGoal>? = null,
    @SerialName("body_type") val bodyType: BodyType? = null,
    @SerialName("problem_areas") val problemAreas: Array<ProblemArea>? = null,
    val fitness: Fitness? = null,
    @SerialName("birthday")
    val birthdayInternal: String?,
    @SerialName("age")
    val ageInternal: Int? = null,
    val height: Int,
    val weight: Double,
    @SerialName("goal_weight") val goalWeight: Double,
    @SerialName("units") val unit: UnitSystem,
    val newsletter: Boolean = false,
    @SerialName("max_impact") val maxImpact: KneePain? = null,
    @SerialName("typical_day") val typicalDay: TypicalDay? = null,
    @SerialName("plan_pace") val planPace: PlanPace? = null,
    @SerialName("bad_habits") val badHabits: Array<BadHabit>? = null,
    @SerialName("workout_frequency") val workoutFrequency: Int? = null,
    @SerialName("yoga_workout_frequency") val yogaWorkoutFrequency: Int? = null,
    @SerialName("push_up_count") val pushUpCount: Int? = null,
    @SerialName("walking_duration") val walkingDuration: Int? = null,
    @SerialName("sleep_duration") val sleepDuration: Int? = null,
    @SerialName("energy_level") val energyLevel: Int? = null,
    @SerialName("latest_ideal_weight") val latestIdealWeight: Int? = null,
    @SerialName("water_intake") val waterIntake: Int? = null,
    @Serializable(with = AiCoachSkillsFocus.ArraySerializer::class)
    @SerialName("ai_coach_skills_focus") val aiCoachSkillsFocus: Array<AiCoachSkillsFocus>? = null,
    @Serializable(with = AiCoachCoachingStyle.ArraySerializer::class)
    @SerialName("ai_coach_coach_style") val aiCoachCoachingStyle: Array<AiCoachCoachingStyle>? = null,
    @SerialName("previous_experience") val previousExperience: PreviousExperience? = null,
    @SerialName("yoga_previous_experience") val yogaPreviousExperience: PreviousExperience? = null,
    val stress: Stress? = null,
    @Serializable(with = Motivation.ArraySerializer::class)
    val motivation: Array<Motivation>? = null,
    @SerialName("motivation_level") val motivationLevel: MotivationLevel? = null,
    val commitment: Commitment? = null,
    val diet: Diet? = null,
    @Serializable(with = ExcludedIngredient.ArraySerializer::class)
    @SerialName("excluded_ingredients") val excludedIngredients: Array<ExcludedIngredient>? = null,
    @Serializable(with = FavoriteIngredient.ArraySerializer::class)
    @SerialName("favorite_ingredients") val favoriteIngredients: Array<FavoriteIngredient>? = null,
    @Serializable(with = CookingPreference.ArraySerializer::class)
    @SerialName("cooking_preferences") val cookingPreferences: Array<CookingPreference>? = null,
    @SerialName("fitness_time_consuming") val isFitnessTimeConsuming: Boolean? = null,
    @SerialName("confident") val isConfident: Boolean? = null,
    @SerialName("procrastination") val doesProcrastinate: Boolean? = null,
    @SerialName("feel_support") val doesFeelSupport: Boolean? = null,
    @SerialName("better_shape") val hasAgreedToBetterShape: Boolean? = null,
    @SerialName("love_body") val hasAgreedToLoveBody: Boolean? = null,
    @SerialName("feel_motivated") val doesFeelMotivated: Boolean? = null,
    @SerialName("achieving_goals") val hasAgreedToAchievingGoals: Boolean? = null,
    @Serializable(with = WorkoutEnvironment.ArraySerializer::class)
    @SerialName("workout_environment") val workoutEnvironment: Array<WorkoutEnvironment>? = null,
    @SerialName("loud_exercises") val exerciseLoudness: ExerciseLoudness? = null,
    @SerialName("workout_length") val workoutDuration: PlanWorkoutDuration? = null,
    @SerialName("accessible_tools") val fitnessTools: Array<PredefinedFitnessTool>? = null,
    @SerialName("hc_goals") val hcGoals: Array<HcGoals>? = null,
    @SerialName("hc_last_ideal_shape") val hcLastIdealShape: Int? = null,
    @SerialName("hc_typical_day") val hcTypicalDay: Int? = null,
    @SerialName("hc_lifestyle_habits") val hcLifestyleHabits: Int? = null,
    @SerialName("hc_commitment") val hcCommitment: Int? = null,
    @SerialName("hc_workouts_per_week") val hcWorkoutsPerWeek: Int? = null,
    @SerialName("hc_workout_environment") val hcWorkoutEnvironment: Array<HcWorkoutEnvironment>? = null,
    @SerialName("hc_why_failed") val hcWhyFailed: Array<HcFailReason>? = null,
    @SerialName("hc_motivation") val hcMotivation: Array<HcMotivation>? = null,
    @Serializable(with = HcCoachSkillFocus.ArraySerializer::class)
    @SerialName("hc_coach_skills_focus") val hcCoachSkillsFocus: Array<HcCoachSkillFocus>? = null,
    @SerialName("hc_coach_gender") val hcCoachGender: CoachGender? = null,
    @Serializable(with = HcCoachingStyle.ArraySerializer::class)
    @SerialName("hc_coaching_style") val hcCoachingStyle: Array<HcCoachingStyle>? = null,
    @SerialName("device_os") val deviceOs: DeviceOs? = null,
    @SerialName("device_apple_watch") val deviceAppleWatch: Boolean? = null,
    @SerialName("leading_sleep_better") val leadingSleepBetter: Boolean? = null,
    @SerialName("leading_improve_health") val leadingImproveHealth: Boolean? = null,
    @SerialName("leading_more_relaxed") val leadingMoreRelaxed: Boolean? = null,
    @SerialName("live_event") val lifeEvent: LifeEvent? = null,
    @SerialName("life_event_period") val lifeEventPeriod: LifeEventPeriod? = null,
) : java.io.Serializable
