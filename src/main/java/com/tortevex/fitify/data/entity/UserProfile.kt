package com.tortevex.fitify.data.entity

import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import kotlinx.serialization.Serializable

/**
 * Kotlin serialization and java.io.Serializable are both supported. birthdayInternal, height,
 * weight and unit have no defaults, so Kotlin deserialization fails if any of them is missing.
 * Every other field may be absent and falls back to its default, usually null. height, weight and
 * goalWeight carry no unit of their own; they are read in whatever system unit gives.
 */
@Serializable
data class UserProfile(
    val gender: Gender = Gender.UNKNOWN,
    val goal: Goal? = null,
    @Serializable(with = YogaGoal.ArraySerializer::class)
    val yogaGoals: Array<YogaGoal>? = null,
    val bodyType: BodyType? = null,
    val problemAreas: Array<ProblemArea>? = null,
    val fitness: Fitness? = null,
    val birthdayInternal: String?,
    val ageInternal: Int? = null,
    val height: Int, // in centimeters or inches
    val weight: Double, // in kilograms or pounds
    val goalWeight: Double = 0.0, // in kilograms or pounds
    val unit: UnitSystem,
    val newsletter: Boolean = false,
    val maxImpact: KneePain? = null,
    val typicalDay: TypicalDay? = null,
    val planPace: PlanPace? = null,
    val badHabits: Array<BadHabit>? = null,
    val workoutFrequency: Int? = null,
    val yogaWorkoutFrequency: Int? = null,
    val pushUpCount: Int? = null,
    val walkingDuration: Int? = null,
    val sleepDuration: Int? = null,
    val energyLevel: Int? = null,
    val latestIdealWeight: Int? = null,
    val waterIntake: Int? = null,
    @Serializable(with = AiCoachSkillsFocus.ArraySerializer::class)
    val aiCoachSkillsFocus: Array<AiCoachSkillsFocus>? = null,
    @Serializable(with = AiCoachCoachingStyle.ArraySerializer::class)
    val aiCoachCoachingStyle: Array<AiCoachCoachingStyle>? = null,
    val previousExperience: PreviousExperience? = null,
    val yogaPreviousExperience: PreviousExperience? = null,
    val stress: Stress? = null,
    @Serializable(with = Motivation.ArraySerializer::class)
    val motivation: Array<Motivation>? = null,
    val motivationLevel: MotivationLevel? = null,
    val commitment: Commitment? = null,
    val diet: Diet? = null,
    @Serializable(with = ExcludedIngredient.ArraySerializer::class)
    val excludedIngredients: Array<ExcludedIngredient>? = null,
    @Serializable(with = FavoriteIngredient.ArraySerializer::class)
    val favoriteIngredients: Array<FavoriteIngredient>? = null,
    @Serializable(with = CookingPreference.ArraySerializer::class)
    val cookingPreferences: Array<CookingPreference>? = null,

    val isFitnessTimeConsuming: Boolean? = null,
    val isConfident: Boolean? = null,
    val doesProcrastinate: Boolean? = null,
    val doesFeelSupport: Boolean? = null,
    val hasAgreedToBetterShape: Boolean? = null,
    val hasAgreedToLoveBody: Boolean? = null,
    val doesFeelMotivated: Boolean? = null,
    val hasAgreedToAchievingGoals: Boolean? = null,
    @Serializable(with = WorkoutEnvironment.ArraySerializer::class)
    val workoutEnvironment: Array<WorkoutEnvironment>? = null,
    val exerciseLoudness: ExerciseLoudness? = null,
    val workoutDuration: PlanWorkoutDuration? = null,
    val fitnessTools: Array<PredefinedFitnessTool>? = null,
    val hcGoals: Array<HcGoals>? = null,
    val hcLastIdealShape: Int? = null,
    val hcTypicalDay: Int? = null,
    val hcLifestyleHabits: Int? = null,
    val hcCommitment: Int? = null,
    val hcWorkoutsPerWeek: Int? = null,
    val hcWorkoutEnvironment: Array<HcWorkoutEnvironment>? = null,
    val hcWhyFailed: Array<HcFailReason>? = null,
    val hcMotivation: Array<HcMotivation>? = null,
    @Serializable(with = HcCoachSkillFocus.ArraySerializer::class)
    val hcCoachSkillsFocus: Array<HcCoachSkillFocus>? = null,
    val hcCoachGender: CoachGender? = null,
    @Serializable(with = HcCoachingStyle.ArraySerializer::class)
    val hcCoachingStyle: Array<HcCoachingStyle>? = null,
    val deviceOs: DeviceOs? = null,
    val deviceAppleWatch: Boolean? = null,
    val leadingSleepBetter: Boolean? = null,
    val leadingImproveHealth: Boolean? = null,
    val leadingMoreRelaxed: Boolean? = null,
    val lifeEvent: LifeEvent? = null,
    val lifeEventPeriod: LifeEventPeriod? = null
) : java.io.Serializable {

    // Bounds for entered values, kept in pairs per unit system. Pick the pair that matches the
    // profile's unit.
    companion object {

        const val WEIGHT_MIN_METRIC = 10 // In kilograms

        /**
         * The metric and imperial maxima are the same weight: 635 kg × 2.2046 ≈ 1400 lb.
         */
        const val WEIGHT_MAX_METRIC = 635 // In kilograms

        /**
         * This lower bound is not a conversion of WEIGHT_MIN_METRIC, since 10 kg is about 22 lb.
         */
        const val WEIGHT_MIN_IMPERIAL = 20 // In pounds

        const val WEIGHT_MAX_IMPERIAL = 1400 // In pounds

        const val AGE_MIN = 10

        const val AGE_MAX = 120

        /**
         * This floor is higher than AGE_MIN. It stands as a separate constant, so AGE_MIN does not
         * enforce it.
         */
        const val HC_AGE_MIN = 18

        const val HEIGHT_MIN_METRIC = 50 // in centimeters

        /**
         * This is roughly HEIGHT_MAX_IMPERIAL converted: 280 cm / 2.54 ≈ 110 in.
         */
        const val HEIGHT_MAX_METRIC = 280 // in centimeters

        /**
         * This is close to HEIGHT_MIN_METRIC converted: 50 cm / 2.54 ≈ 19.7 in, rounded up to 20.
         */
        const val HEIGHT_MIN_IMPERIAL = 20 // in inches

        const val HEIGHT_MAX_IMPERIAL = 110 // in inches

    }

}
