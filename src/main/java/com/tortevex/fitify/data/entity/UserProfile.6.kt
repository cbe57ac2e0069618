package com.tortevex.fitify.data.entity

import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val gender: Gender,
    val goal: Goal?,
    val yogaGoals: Array<YogaGoal>?,
    val bodyType: BodyType?,
    val problemAreas: Array<ProblemArea>?,
    val fitness: Fitness?,
    private val birthdayInternal: String?,
    private val ageInternal: Int?,
    val height: Int,
    val weight: Double,
    val goalWeight: Double,
    val unit: UnitSystem,
    val newsletter: Boolean,
    val maxImpact: KneePain?,
    val typicalDay: TypicalDay?,
    val planPace: PlanPace?,
    val badHabits: Array<BadHabit>?,
    val workoutFrequency: Int?,
    val yogaWorkoutFrequency: Int?,
    val pushUpCount: Int?,
    val walkingDuration: Int?,
    val sleepDuration: Int?,
    val energyLevel: Int?,
    val latestIdealWeight: Int?,
    val waterIntake: Int?,
    val aiCoachSkillsFocus: Array<AiCoachSkillsFocus>?,
    val aiCoachCoachingStyle: Array<AiCoachCoachingStyle>?,
    val previousExperience: PreviousExperience?,
    val yogaPreviousExperience: PreviousExperience?,
    val stress: Stress?,
    val motivation: Array<Motivation>?,
    val motivationLevel: MotivationLevel?,
    val commitment: Commitment?,
    val diet: Diet?,
    private val excludedIngredients: Array<ExcludedIngredient>?,
    val favoriteIngredients: Array<FavoriteIngredient>?,
    val cookingPreferences: Array<CookingPreference>?,
    val isFitnessTimeConsuming: Boolean?,
    val isConfident: Boolean?,
    val doesProcrastinate: Boolean?,
    val doesFeelSupport: Boolean?,
    val hasAgreedToBetterShape: Boolean?,
    val hasAgreedToLoveBody: Boolean?,
    val doesFeelMotivated: Boolean?,
    val hasAgreedToAchievingGoals: Boolean?,
    val workoutEnvironment: Array<WorkoutEnvironment>?,
    val exerciseLoudness: ExerciseLoudness?,
    val workoutDuration: PlanWorkoutDuration?,
    val fitnessTools: Array<PredefinedFitnessTool>?,
    val hcGoals: Array<HcGoals>?,
    val hcLastIdealShape: Int?,
    val hcTypicalDay: Int?,
    val hcLifestyleHabits: Int?,
    val hcCommitment: Int?,
    val hcWorkoutsPerWeek: Int?,
    val hcWorkoutEnvironment: Array<HcWorkoutEnvironment>?,
    val hcWhyFailed: Array<HcFailReason>?,
    val hcMotivation: Array<HcMotivation>?,
    val hcCoachSkillsFocus: Array<HcCoachSkillFocus>?,
    val hcCoachGender: CoachGender?,
    val hcCoachingStyle: Array<HcCoachingStyle>?,
    val deviceOs: DeviceOs?,
    val deviceAppleWatch: Boolean?,
    val leadingSleepBetter: Boolean?,
    val leadingImproveHealth: Boolean?,
    val leadingMoreRelaxed: Boolean?,
    val lifeEvent: LifeEvent?,
    val lifeEventPeriod: LifeEventPeriod?
) : java.io.Serializable {

    // Hashes the resolved birthday instead of the stored fields, leaves ageInternal out
    // and mixes in the unit system after deviceAppleWatch.
    override fun hashCode(): Int {
        // Follows the usual 31-multiplier scheme but is written out by hand because the generated
        // data class hashCode would use identity hashing for the array properties. Any equals
        // override has to agree with it, treating arrays by content and birthday the same way, or
        // equal profiles could hash differently in hash-based collections.
        var result = gender.hashCode()
        result = 31 * result + (goal?.hashCode() ?: 0)
        // Arrays are hashed with contentHashCode so equal elements in the same order give the same
        // value; a null array and an empty array both contribute 0 here. For example an empty
        // yogaGoals and a null yogaGoals leave result unchanged apart from the multiply.
        result = 31 * result + (yogaGoals?.contentHashCode() ?: 0)
        result = 31 * result + (bodyType?.hashCode() ?: 0)
        result = 31 * result + (problemAreas?.contentHashCode() ?: 0)
        result = 31 * result + (fitness?.hashCode() ?: 0)
        // Hashes the resolved birthday value, not birthdayInternal or ageInternal, so two profiles
        // that resolve to the same birthday hash alike even when their stored fields differ.
        // Neither private field is hashed directly anywhere below.
        result = 31 * result + birthday.hashCode()
        // Height is added as its raw Int value; overflow in these steps simply wraps around, which
        // is expected for hash arithmetic and needs no guard.
        result = 31 * result + height
        // Double.hashCode is derived from the bit pattern, so 0.0 and -0.0 hash differently even
        // though they compare equal with ==.
        result = 31 * result + weight.hashCode()
        result = 31 * result + goalWeight.hashCode()
        result = 31 * result + newsletter.hashCode()
        result = 31 * result + (maxImpact?.hashCode() ?: 0)
        result = 31 * result + (typicalDay?.hashCode() ?: 0)
        result = 31 * result + (planPace?.hashCode() ?: 0)
        result = 31 * result + (badHabits?.contentHashCode() ?: 0)
        // Null nullable Ints contribute 0, exactly like a stored value of 0, so a null
        // workoutFrequency and a workoutFrequency of 0 cannot be told apart by the hash.
        result = 31 * result + (workoutFrequency ?: 0)
        result = 31 * result + (yogaWorkoutFrequency ?: 0)
        result = 31 * result + (pushUpCount ?: 0)
        result = 31 * result + (walkingDuration ?: 0)
        result = 31 * result + (sleepDuration ?: 0)
        result = 31 * result + (energyLevel ?: 0)
        result = 31 * result + (latestIdealWeight ?: 0)
        result = 31 * result + (waterIntake ?: 0)
        result = 31 * result + (aiCoachSkillsFocus?.contentHashCode() ?: 0)
        result = 31 * result + (aiCoachCoachingStyle?.contentHashCode() ?: 0)
        result = 31 * result + (previousExperience?.hashCode() ?: 0)
        result = 31 * result + (yogaPreviousExperience?.hashCode() ?: 0)
        result = 31 * result + (stress?.hashCode() ?: 0)
        result = 31 * result + (motivation?.contentHashCode() ?: 0)
        result = 31 * result + (motivationLevel?.hashCode() ?: 0)
        result = 31 * result + (commitment?.hashCode() ?: 0)
        result = 31 * result + (diet?.hashCode() ?: 0)
        // excludedIngredients is private but still takes part in the hash, so profiles that differ
        // only in excluded ingredients get different hashes.
        result = 31 * result + (excludedIngredients?.contentHashCode() ?: 0)
        result = 31 * result + (favoriteIngredients?.contentHashCode() ?: 0)
        result = 31 * result + (cookingPreferences?.contentHashCode() ?: 0)
        result = 31 * result + (isFitnessTimeConsuming?.hashCode() ?: 0)
        result = 31 * result + (isConfident?.hashCode() ?: 0)
        result = 31 * result + (doesProcrastinate?.hashCode() ?: 0)
        result = 31 * result + (doesFeelSupport?.hashCode() ?: 0)
        result = 31 * result + (hasAgreedToBetterShape?.hashCode() ?: 0)
        result = 31 * result + (hasAgreedToLoveBody?.hashCode() ?: 0)
        result = 31 * result + (doesFeelMotivated?.hashCode() ?: 0)
        result = 31 * result + (hasAgreedToAchievingGoals?.hashCode() ?: 0)
        result = 31 * result + (workoutEnvironment?.contentHashCode() ?: 0)
        result = 31 * result + (exerciseLoudness?.hashCode() ?: 0)
        result = 31 * result + (workoutDuration?.hashCode() ?: 0)
        result = 31 * result + (fitnessTools?.contentHashCode() ?: 0)
        result = 31 * result + (hcGoals?.contentHashCode() ?: 0)
        result = 31 * result + (hcLastIdealShape ?: 0)
        result = 31 * result + (hcTypicalDay ?: 0)
        result = 31 * result + (hcLifestyleHabits ?: 0)
        result = 31 * result + (hcCommitment ?: 0)
        result = 31 * result + (hcWorkoutsPerWeek ?: 0)
        result = 31 * result + (hcWorkoutEnvironment?.contentHashCode() ?: 0)
        result = 31 * result + (hcWhyFailed?.contentHashCode() ?: 0)
        result = 31 * result + (hcMotivation?.contentHashCode() ?: 0)
        result = 31 * result + (hcCoachSkillsFocus?.contentHashCode() ?: 0)
        result = 31 * result + (hcCoachGender?.hashCode() ?: 0)
        result = 31 * result + (hcCoachingStyle?.contentHashCode() ?: 0)
        result = 31 * result + (deviceOs?.hashCode() ?: 0)
        result = 31 * result + (deviceAppleWatch?.hashCode() ?: 0)
        // The unit system is mixed in here, after deviceAppleWatch, not in its constructor
        // position after goalWeight. Since each step multiplies by 31, moving this line changes
        // every hash value, so any stored or compared hashes must be computed with this same
        // order.
        result = 31 * result + unit.hashCode()
        result = 31 * result + (leadingSleepBetter?.hashCode() ?: 0)
        result = 31 * result + (leadingImproveHealth?.hashCode() ?: 0)
        result = 31 * result + (leadingMoreRelaxed?.hashCode() ?: 0)
        result = 31 * result + (lifeEvent?.hashCode() ?: 0)
        result = 31 * result + (lifeEventPeriod?.hashCode() ?: 0)
        return result
    }
}
