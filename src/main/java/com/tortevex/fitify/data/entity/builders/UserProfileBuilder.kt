/*
 * Assembles a UserProfile by starting from a sample base profile and replacing groups of its
 * fields through chained setters. Each setter builds a new profile with copy from the current one,
 * stores it back in the private field and returns the same builder. No field is written by more
 * than one setter, so the order of different setter calls does not change the result. Calling one
 * setter twice keeps only the last values, and fields no setter touches keep the sample's values.
 */
package com.tortevex.fitify.data.entity.builders

import com.tortevex.fitify.data.entity.DeviceOs
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.data.entity.samples.UserProfileSamples
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration

class UserProfileBuilder {
    /**
     * Current state of the profile under construction; each setter swaps it for a modified copy,
     * and until one runs it refers to UserProfileSamples.base itself.
     */
    private var _profile = UserProfileSamples.base

    /**
     * Writes the general answers; the birthday string goes unchanged into birthdayInternal, and a
     * null previousExperience or diet is stored as null, with no default substituted.
     */
    fun setBaseProperties(
        gender: UserProfile.Gender,
        birthday: String,
        weight: Double,
        height: Int,
        goalWeight: Double,
        unit: UnitSystem,
        previousExperience: UserProfile.PreviousExperience?,
        diet: UserProfile.Diet?,
        newsletter: Boolean,
        excludedIngredients: Array<UserProfile.ExcludedIngredient>,
        favoriteIngredients: Array<UserProfile.FavoriteIngredient>,
        cookingPreferences: Array<UserProfile.CookingPreference>,
        deviceOs: DeviceOs
    ): UserProfileBuilder {
        // Only the named fields change here, so questionnaire, coach and watch values set by the
        // other setters survive this call.
        _profile = _profile.copy(
            gender = gender,
            birthdayInternal = birthday,
            weight = weight,
            height = height,
            goalWeight = goalWeight,
            unit = unit,
            newsletter = newsletter,
            previousExperience = previousExperience,
            diet = diet,
            excludedIngredients = excludedIngredients,
            favoriteIngredients = favoriteIngredients,
            cookingPreferences = cookingPreferences,
            deviceOs = deviceOs
        )
        // Returning the builder lets calls chain, as in
        // builder.setBaseProperties(...).setHcProperties(...).build().
        return this
    }

    /**
     * Writes the fields prefixed hc, turning several missing answers into fixed fallbacks instead
     * of storing null.
     */
    fun setHcProperties(
        hcGoals: Array<UserProfile.HcGoals>,
        hcLastIdealShape: Int?,
        hcTypicalDay: Int?,
        hcLifestyleHabits: Int?,
        hcCommitment: Int?,
        hcWorkoutsPerWeek: Int?,
        hcWorkoutEnvironment: Array<UserProfile.HcWorkoutEnvironment>,
        hcWhyFailed: Array<UserProfile.HcFailReason>,
        hcMotivation: Array<UserProfile.HcMotivation>,
        hcCoachSkillsFocus: Array<UserProfile.HcCoachSkillFocus>,
        hcCoachGender: UserProfile.CoachGender?,
        hcCoachingStyle: Array<UserProfile.HcCoachingStyle>
    ): UserProfileBuilder {
        // Fallbacks differ by field: null hcLastIdealShape or hcCommitment becomes -1, null
        // hcTypicalDay or hcLifestyleHabits becomes 0, and null hcCoachGender becomes UNKNOWN,
        // while hcWorkoutsPerWeek keeps null; for example hcCommitment = null stores -1 but
        // hcCommitment = 3 stores 3.
        _profile = _profile.copy(
            hcGoals = hcGoals,
            hcLastIdealShape = hcLastIdealShape ?: -1,
            hcTypicalDay = hcTypicalDay ?: 0,
            hcLifestyleHabits = hcLifestyleHabits ?: 0,
            hcCommitment = hcCommitment ?: -1,
            hcWorkoutsPerWeek = hcWorkoutsPerWeek,
            hcWorkoutEnvironment = hcWorkoutEnvironment,
            hcWhyFailed = hcWhyFailed,
            hcMotivation = hcMotivation,
            hcCoachSkillsFocus = hcCoachSkillsFocus,
            hcCoachGender = hcCoachGender ?: UserProfile.CoachGender.UNKNOWN,
            hcCoachingStyle = hcCoachingStyle
        )
        return this
    }

    /**
     * Writes the remaining questionnaire answers in one call; every argument is required, so a
     * caller that only has some answers must still pass values for the rest, and passing null
     * overwrites whatever the base sample held for that field, because no fallback is applied
     * here.
     */
    fun setDgProperties(
        goal: UserProfile.Goal?,
        fitness: UserProfile.Fitness?,
        yogaGoals: Array<UserProfile.YogaGoal>,
        bodyType: UserProfile.BodyType?,
        problemAreas: Array<UserProfile.ProblemArea>?,
        maxImpact: UserProfile.KneePain?,
        typicalDay: UserProfile.TypicalDay?,
        planPace: UserProfile.PlanPace?,
        badHabits: Array<UserProfile.BadHabit>,
        workoutFrequency: Int?,
        yogaWorkoutFrequency: Int?,
        pushUpCount: Int?,
        walkingDuration: Int?,
        sleepDuration: Int?,
        energyLevel: Int?,
        latestIdealWeight: Int?,
        waterIntake: Int?,
        aiCoachSkillsFocus: Array<UserProfile.AiCoachSkillsFocus>,
        aiCoachCoachingStyle: Array<UserProfile.AiCoachCoachingStyle>,
        yogaPreviousExperience: UserProfile.PreviousExperience?,
        stress: UserProfile.Stress?,
        motivation: Array<UserProfile.Motivation>,
        motivationLevel: UserProfile.MotivationLevel?,
        commitment: UserProfile.Commitment?,
        isFitnessTimeConsuming: Boolean?,
        isConfident: Boolean?,
        doesProcrastinate: Boolean?,
        doesFeelSupport: Boolean?,
        hasAgreedToBetterShape: Boolean?,
        hasAgreedToLoveBody: Boolean?,
        doesFeelMotivated: Boolean?,
        hasAgreedToAchievingGoals: Boolean?,
        workoutEnvironment: Array<UserProfile.WorkoutEnvironment>?,
        exerciseLoudness: UserProfile.ExerciseLoudness?,
        workoutDuration: PlanWorkoutDuration?,
        fitnessTools: Array<PredefinedFitnessTool>,
        leadingSleepBetter: Boolean?,
        leadingImproveHealth: Boolean?,
        leadingMoreRelaxed: Boolean?,
        lifeEvent: UserProfile.LifeEvent?,
        lifeEventPeriod: UserProfile.LifeEventPeriod?
    ): UserProfileBuilder {
        // Each argument maps to its field of the same name, with a null problem-area or environment
        // array stored as null, not empty.
        _profile = _profile.copy(
            goal = goal,
            yogaGoals = yogaGoals,
            bodyType = bodyType,
            problemAreas = problemAreas,
            fitness = fitness,
            maxImpact = maxImpact,
            typicalDay = typicalDay,
            planPace = planPace,
            badHabits = badHabits,
            workoutFrequency = workoutFrequency,
            yogaWorkoutFrequency = yogaWorkoutFrequency,
            pushUpCount = pushUpCount,
            walkingDuration = walkingDuration,
            sleepDuration = sleepDuration,
            energyLevel = energyLevel,
            latestIdealWeight = latestIdealWeight,
            waterIntake = waterIntake,
            aiCoachSkillsFocus = aiCoachSkillsFocus,
            aiCoachCoachingStyle = aiCoachCoachingStyle,
            yogaPreviousExperience = yogaPreviousExperience,
            stress = stress,
            motivation = motivation,
            motivationLevel = motivationLevel,
            commitment = commitment,
            isFitnessTimeConsuming = isFitnessTimeConsuming,
            isConfident = isConfident,
            doesProcrastinate = doesProcrastinate,
            doesFeelSupport = doesFeelSupport,
            hasAgreedToBetterShape = hasAgreedToBetterShape,
            hasAgreedToLoveBody = hasAgreedToLoveBody,
            doesFeelMotivated = doesFeelMotivated,
            hasAgreedToAchievingGoals = hasAgreedToAchievingGoals,
            workoutEnvironment = workoutEnvironment,
            exerciseLoudness = exerciseLoudness,
            workoutDuration = workoutDuration,
            fitnessTools = fitnessTools,
            leadingSleepBetter = leadingSleepBetter,
            leadingImproveHealth = leadingImproveHealth,
            leadingMoreRelaxed = leadingMoreRelaxed,
            lifeEvent = lifeEvent,
            lifeEventPeriod = lifeEventPeriod
        )
        return this
    }

    /**
     * Sets only deviceAppleWatch, which no other setter writes, so it can run before or after
     * them; null is stored as null.
     */
    fun setDeviceAppleWatch(hasAppleWatch: Boolean?): UserProfileBuilder {
        _profile = _profile.copy(
            deviceAppleWatch = hasAppleWatch
        )
        return this
    }

    /**
     * Hands back the current profile without resetting the builder, so repeated calls return the
     * same instance and later setter calls continue from it; with no setter called it returns the
     * base sample object itself.
     */
    fun build() = _profile
}
