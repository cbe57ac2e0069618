package com.tortevex.fitify.data.entity

import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import com.tortevex.fitify.util.clipToRange
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable

@Serializable
data class UserProfile(
    val gender: Gender?,
    val goal: Goal?,
    val yogaGoals: Array<YogaGoal>?,
    val bodyType: BodyType?,
    val problemAreas: Array<ProblemArea>?,
    val fitness: Fitness?,
    val height: Int,
    val weight: Double,
    val goalWeight: Double,
    val unit: UnitSystem?,
    val newsletter: Boolean,
    val maxImpact: KneePain,
    val typicalDay: TypicalDay,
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
    val previousExperience: PreviousExperience,
    val yogaPreviousExperience: PreviousExperience,
    val stress: Stress,
    val motivation: Array<Motivation>?,
    val motivationLevel: MotivationLevel,
    val commitment: Commitment,
    val diet: Diet,
    val excludedIngredients: Array<ExcludedIngredient>?,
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
    val exerciseLoudness: ExerciseLoudness,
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
    val hcCoachGender: CoachGender,
    val hcCoachingStyle: Array<HcCoachingStyle>?,

    val deviceOs: DeviceOs,
    val deviceAppleWatch: Boolean?,
    val leadingSleepBetter: Boolean?,
    val leadingImproveHealth: Boolean?,
    val leadingMoreRelaxed: Boolean?,
    val lifeEvent: LifeEvent,
    val lifeEventPeriod: LifeEventPeriod
) : java.io.Serializable {

    /**
     * An ability score derived from the user's gender, goal, fitness level, age and BMI,
     * clipped to 0..100.
     */
    val defaultAbility: Int
        get() {
            // Starts from a base of 36 for female and 40 otherwise. Each later step adds a signed
            // offset, and the total is clipped only at the end, so intermediate values may go
            // negative or above 100.
            var ability = if (genderFemaleFallback == Gender.FEMALE) {
                36
            } else {
                40
            }
            // Only HOLIDAY and MENTAL_HEALTH change the score; every other goal, including null,
            // adds nothing.
            ability += when (goal) {
                Goal.HOLIDAY, Goal.MENTAL_HEALTH -> 2
                else -> 0
            }
            // Fitness has the largest effect, with a spread of 55 points between NOT_VERY_FIT and
            // VERY_FIT. A null or any other level adds 0.
            ability += when (fitness) {
                Fitness.NOT_VERY_FIT -> -25
                Fitness.VERY_FIT -> 30
                else -> 0
            }
            // The ranges share their boundaries, and the first match wins. So age 30 gets +5, 40
            // gets 0, and 50 gets -2. Anything outside 0..50, including a negative age, gets -7.
            ability += when (age) {
                in 0..30 -> 5
                in 30..40 -> 0
                in 40..50 -> -2
                else -> -7
            }
            // decrease ability for overweight users
            if (metricWeight > 0 && metricHeight > 0) {
                // BMI is weight in kg divided by height in metres squared, rounded to the nearest
                // integer before matching. For example, 70 kg at 175 cm gives 70 / 3.0625 ≈ 22.86,
                // which rounds to 23 and adds +2. A raw 24.6 rounds to 25 and still adds +2,
                // because the earlier range wins on the shared boundary.
                val bmi = (metricWeight / (metricHeight.toFloat() / 100 * metricHeight / 100)).roundToInt()
                // A BMI above 35 gets -20. This step is skipped entirely when weight or height is
                // not positive, so missing measurements neither add nor subtract.
                ability += when (bmi) {
                    in 0..25 -> 2
                    in 25..30 -> -3  // overweight
                    in 30..35 -> -10  // heavy overweight
                    else -> -20
                }
            }
            // Worked example: female (36), VERY_FIT (+30), age 25 (+5) and BMI 23 (+2) give 73,
            // which is within range. A NOT_VERY_FIT user over 50 with BMI 40 would go negative and
            // clip to 0.
            return ability.clipToRange(0, 100)
        }

    // Chooses a workout duration in priority order: the user's own choice, then the remote
    // default, then a fallback based on fitness.
    fun getDefaultWorkoutDuration(remoteDefault: Int): PlanWorkoutDuration {
        // A remoteDefault of 0 means no remote value is set, so the fitness-based fallback
        // applies.
        return workoutDuration ?: if (remoteDefault == 0) {
            // A null fitness is treated as UNKNOWN, so the when covers every case and always
            // yields a value.
            when (fitness ?: Fitness.UNKNOWN) {
                Fitness.VERY_FIT, Fitness.FIT -> PlanWorkoutDuration.MEDIUM
                Fitness.NOT_VERY_FIT, Fitness.UNKNOWN -> PlanWorkoutDuration.BRIEF
            }
        } else {
            // Any non-zero remoteDefault is passed to PlanWorkoutDuration.deserialize as an
            // encoded duration.
            PlanWorkoutDuration.deserialize(remoteDefault)
        }
    }

    // True when the arrays differ in nullness or in content.
    private fun <T : Any> Array<T>?.notEquals(other: Array<T>?) =
        !(this?.let { other != null && it contentEquals other } ?: (other == null))

    // Written by hand because a data class compares Array properties by reference. Here, arrays
    // are compared by content through notEquals, and two null arrays count as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match is required, so an instance of a subclass is never equal to a
        // UserProfile.
        if (javaClass != other?.javaClass) return false
        other as UserProfile
        if (gender != other.gender) return false
        if (goal != other.goal) return false
        if (yogaGoals.notEquals(other.yogaGoals)) return false
        if (bodyType != other.bodyType) return false
        if (problemAreas.notEquals(other.problemAreas)) return false
        if (fitness != other.fitness) return false
        // birthday is compared here even though it is not a constructor parameter, so two profiles
        // with identical constructor values can still differ.
        if (birthday != other.birthday) return false
        if (height != other.height) return false
        if (weight != other.weight) return false
        if (goalWeight != other.goalWeight) return false
        if (newsletter != other.newsletter) return false
        if (maxImpact != other.maxImpact) return false
        if (typicalDay != other.typicalDay) return false
        if (planPace != other.planPace) return false
        if (badHabits.notEquals(other.badHabits)) return false
        if (workoutFrequency != other.workoutFrequency) return false
        if (yogaWorkoutFrequency != other.yogaWorkoutFrequency) return false
        if (pushUpCount != other.pushUpCount) return false
        if (walkingDuration != other.walkingDuration) return false
        if (sleepDuration != other.sleepDuration) return false
        if (energyLevel != other.energyLevel) return false
        if (latestIdealWeight != other.latestIdealWeight) return false
        if (waterIntake != other.waterIntake) return false
        if (aiCoachSkillsFocus.notEquals(other.aiCoachSkillsFocus)) return false
        if (aiCoachCoachingStyle.notEquals(other.aiCoachCoachingStyle)) return false
        if (previousExperience != other.previousExperience) return false
        if (yogaPreviousExperience != other.yogaPreviousExperience) return false
        if (stress != other.stress) return false
        if (motivation.notEquals(other.motivation)) return false
        if (motivationLevel != other.motivationLevel) return false
        if (commitment != other.commitment) return false
        if (diet != other.diet) return false
        if (excludedIngredients.notEquals(other.excludedIngredients)) return false
        if (favoriteIngredients.notEquals(other.favoriteIngredients)) return false
        if (cookingPreferences.notEquals(other.cookingPreferences)) return false
        if (isFitnessTimeConsuming != other.isFitnessTimeConsuming) return false
        if (isConfident != other.isConfident) return false
        if (doesProcrastinate != other.doesProcrastinate) return false
        if (doesFeelSupport != other.doesFeelSupport) return false
        if (hasAgreedToBetterShape != other.hasAgreedToBetterShape) return false
        if (hasAgreedToLoveBody != other.hasAgreedToLoveBody) return false
        if (doesFeelMotivated != other.doesFeelMotivated) return false
        if (hasAgreedToAchievingGoals != other.hasAgreedToAchievingGoals) return false
        if (workoutEnvironment.notEquals(other.workoutEnvironment)) return false
        if (exerciseLoudness != other.exerciseLoudness) return false
        if (workoutDuration != other.workoutDuration) return false
        if (fitnessTools.notEquals(other.fitnessTools)) return false
        if (hcGoals.notEquals(other.hcGoals)) return false
        if (hcLastIdealShape != other.hcLastIdealShape) return false
        if (hcTypicalDay != other.hcTypicalDay) return false
        if (hcLifestyleHabits != other.hcLifestyleHabits) return false
        if (hcCommitment != other.hcCommitment) return false
        if (hcWorkoutsPerWeek != other.hcWorkoutsPerWeek) return false
        if (hcWorkoutEnvironment.notEquals(other.hcWorkoutEnvironment)) return false
        if (hcWhyFailed.notEquals(other.hcWhyFailed)) return false
        if (hcMotivation.notEquals(other.hcMotivation)) return false
        if (hcCoachSkillsFocus.notEquals(other.hcCoachSkillsFocus)) return false
        if (hcCoachGender != other.hcCoachGender) return false
        if (hcCoachingStyle.notEquals(other.hcCoachingStyle)) return false
        if (deviceOs != other.deviceOs) return false
        if (deviceAppleWatch != other.deviceAppleWatch) return false
        // unit takes part in equality, so the same measurements entered in different unit systems
        // make the profiles unequal.
        if (unit != other.unit) return false
        if (leadingSleepBetter != other.leadingSleepBetter) return false
        if (leadingImproveHealth != other.leadingImproveHealth) return false
        if (leadingMoreRelaxed != other.leadingMoreRelaxed) return false
        if (lifeEvent != other.lifeEvent) return false
        if (lifeEventPeriod != other.lifeEventPeriod) return false
        return true
    }

}
