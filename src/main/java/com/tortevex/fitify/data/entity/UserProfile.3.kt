package com.tortevex.fitify.data.entity

import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import kotlinx.serialization.Serializable

/**
 * Constructor defaults also act as kotlinx.serialization defaults: a missing key decodes to the
 * default (UNKNOWN, null, 0.0), while height, weight, unit, newsletter and birthdayInternal have
 * none, so input lacking any of them fails to decode. A default value is omitted on encode unless
 * encodeDefaults is set in the format. Enum-like fields use their own serializers for their wire
 * values; problemAreas, badHabits, fitnessTools, hcGoals and the other hc arrays without one use
 * the element type's plain serialization. The class also implements java.io.Serializable, so every
 * field type must be Java-serializable for that path to work. Array fields use reference equality
 * and identity hashing, and the class is not a data class, so two profiles with equal content do
 * not compare equal.
 */
@Serializable
class UserProfile(
    @Serializable(with = Gender.Serializer::class)
    val gender: Gender = Gender.UNKNOWN,

    @Serializable(with = Goal.Serializer::class)
    val goal: Goal? = null,
    @Serializable(with = YogaGoal.ArraySerializer::class)
    val yogaGoals: Array<YogaGoal>? = null,
    @Serializable(with = BodyType.Serializer::class)
    val bodyType: BodyType? = null,
    val problemAreas: Array<ProblemArea>? = null,

    @Serializable(with = Fitness.Serializer::class)
    val fitness: Fitness? = null,
    // Always written, even when null
    private val birthdayInternal: String?,
    private val ageInternal: Int? = null,
    val height: Int,
    val weight: Double,
    val goalWeight: Double = 0.0,

    @Serializable(with = UnitSystem.Serializer::class)
    val unit: UnitSystem,
    val newsletter: Boolean,

    @Serializable(with = KneePain.Serializer::class)
    val maxImpact: KneePain? = null,
    @Serializable(with = TypicalDay.Serializer::class)
    val typicalDay: TypicalDay? = null,
    @Serializable(with = PlanPace.Serializer::class)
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
    @Serializable(with = PreviousExperience.Serializer::class)
    val previousExperience: PreviousExperience? = null,
    @Serializable(with = PreviousExperience.Serializer::class)
    val yogaPreviousExperience: PreviousExperience? = null,
    @Serializable(with = Stress.Serializer::class)
    val stress: Stress? = null,
    @Serializable(with = Motivation.ArraySerializer::class)
    val motivation: Array<Motivation>? = null,
    @Serializable(with = MotivationLevel.Serializer::class)
    val motivationLevel: MotivationLevel? = null,
    @Serializable(with = Commitment.Serializer::class)
    val commitment: Commitment? = null,
    @Serializable(with = Diet.Serializer::class)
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
    @Serializable(with = ExerciseLoudness.Serializer::class)
    val exerciseLoudness: ExerciseLoudness? = null,
    @Serializable(with = PlanWorkoutDuration.Serializer::class)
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
    @Serializable(with = CoachGender.Serializer::class)
    val hcCoachGender: CoachGender? = null,
    @Serializable(with = HcCoachingStyle.ArraySerializer::class)
    val hcCoachingStyle: Array<HcCoachingStyle>? = null,

    @Serializable(with = DeviceOs.Serializer::class)
    val deviceOs: DeviceOs? = null,
    val deviceAppleWatch: Boolean? = null,
    val leadingSleepBetter: Boolean? = null,
    val leadingImproveHealth: Boolean? = null,
    val leadingMoreRelaxed: Boolean? = null,
    @Serializable(with = LifeEvent.Serializer::class)
    val lifeEvent: LifeEvent? = null,
    @Serializable(with = LifeEventPeriod.Serializer::class)
    val lifeEventPeriod: LifeEventPeriod? = null
) : java.io.Serializable
