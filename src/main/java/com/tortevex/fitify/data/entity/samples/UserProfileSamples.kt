/*
 * Supplies ready-made UserProfile values from a singleton object, so each property is built once
 * when the object is first used and the same instance is returned after that. base sets only
 * birthday, height, weight and unit. The three debug profiles all use METRIC units, a height of
 * 180 and a weight of 79.0. The aiCoach fields appear only in debugDgInstance and the hc-prefixed
 * fields only in debugHcInstance. debugHcInstance sets goalWeight to 72.0, a target 7.0 below its
 * weight.
 */
package com.tortevex.fitify.data.entity.samples

import com.tortevex.fitify.data.entity.DeviceOs
import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.data.entity.UserProfile

/**
 * No sample stores a birthday, so each one's birthday and age are derived from today's date and
 * change from day to day; they are not fit for fixed-date assertions.
 */
object UserProfileSamples {
    /**
     * Every field other than these four takes UserProfile's default value. Height and weight are
     * both zero, so anything derived from them by a caller starts from zero.
     */
    val base: UserProfile = UserProfile(
        birthdayInternal = null,
        height = 0,
        weight = 0.0,
        unit = UnitSystem.METRIC
    )

    /**
     * Pairs goal GAIN_MUSCLE with an empty yogaGoals array. goalWeight 77.9 against weight 79.0
     * gives a target 1.1 lower. The arrays inside this instance are mutable and shared by every
     * reader, so changing an element changes it for all later uses of this sample.
     */
    val debugDgInstance = UserProfile(
        gender = UserProfile.Gender.MALE,
        goal = UserProfile.Goal.GAIN_MUSCLE,
        yogaGoals = arrayOf(),
        bodyType = UserProfile.BodyType.IDEAL,
        problemAreas = arrayOf(
            UserProfile.ProblemArea.ARMS,
            UserProfile.ProblemArea.BELLY,
            UserProfile.ProblemArea.THIGHS,
            UserProfile.ProblemArea.CHEST
        ),
        fitness = UserProfile.Fitness.FIT,
        birthdayInternal = null,
        height = 180,
        weight = 79.0,
        goalWeight = 77.9,
        unit = UnitSystem.METRIC,
        maxImpact = UserProfile.KneePain.NO,
        typicalDay = UserProfile.TypicalDay.ON_FOOT,
        planPace = UserProfile.PlanPace.NORMAL,
        badHabits = arrayOf(),
        workoutFrequency = 3,
        sleepDuration = 10,
        energyLevel = 2,
        aiCoachSkillsFocus = arrayOf(UserProfile.AiCoachSkillsFocus.EATING_HEALTHIER),
        aiCoachCoachingStyle = arrayOf(UserProfile.AiCoachCoachingStyle.ANALYTICAL),
        previousExperience = UserProfile.PreviousExperience.MORE_THAN_YEAR_AGO,
        stress = UserProfile.Stress.NOT_MUCH,
        motivation = arrayOf(UserProfile.Motivation.BOOST_ENERGY),
        motivationLevel = UserProfile.MotivationLevel.MOTIVATED,
        commitment = UserProfile.Commitment.QUARTER,
        diet = UserProfile.Diet.NO_DIET,
        excludedIngredients = arrayOf(UserProfile.ExcludedIngredient.EGGS),
        favoriteIngredients = arrayOf(UserProfile.FavoriteIngredient.MUSHROOMS),
        cookingPreferences = arrayOf(UserProfile.CookingPreference.EASY),
        deviceOs = DeviceOs.ANDROID
    )

    /**
     * Matches debugDgInstance field for field except for four differences: goal is null, yogaGoals
     * holds GET_STRONGER, fitness is UNKNOWN, and the two aiCoach arrays are omitted so they take
     * UserProfile's defaults. A comparison between the two profiles therefore isolates those
     * fields.
     */
    val debugYogaInstance = UserProfile(
        gender = UserProfile.Gender.MALE,
        goal = null,
        yogaGoals = arrayOf(UserProfile.YogaGoal.GET_STRONGER),
        bodyType = UserProfile.BodyType.IDEAL,
        problemAreas = arrayOf(
            UserProfile.ProblemArea.ARMS,
            UserProfile.ProblemArea.BELLY,
            UserProfile.ProblemArea.THIGHS,
            UserProfile.ProblemArea.CHEST
        ),
        fitness = UserProfile.Fitness.UNKNOWN,
        birthdayInternal = null,
        height = 180,
        weight = 79.0,
        goalWeight = 77.9,
        unit = UnitSystem.METRIC,
        maxImpact = UserProfile.KneePain.NO,
        typicalDay = UserProfile.TypicalDay.ON_FOOT,
        planPace = UserProfile.PlanPace.NORMAL,
        badHabits = arrayOf(),
        workoutFrequency = 3,
        sleepDuration = 10,
        energyLevel = 2,
        previousExperience = UserProfile.PreviousExperience.MORE_THAN_YEAR_AGO,
        stress = UserProfile.Stress.NOT_MUCH,
        motivation = arrayOf(UserProfile.Motivation.BOOST_ENERGY),
        motivationLevel = UserProfile.MotivationLevel.MOTIVATED,
        commitment = UserProfile.Commitment.QUARTER,
        diet = UserProfile.Diet.NO_DIET,
        excludedIngredients = arrayOf(UserProfile.ExcludedIngredient.EGGS),
        favoriteIngredients = arrayOf(UserProfile.FavoriteIngredient.MUSHROOMS),
        cookingPreferences = arrayOf(UserProfile.CookingPreference.EASY),
        deviceOs = DeviceOs.ANDROID
    )


    /**
     * Every numeric answer owned by the other profiles is set to -1 here, not left at a default,
     * so this instance stands apart from ones that answered those questions; hcTypicalDay and
     * hcLifestyleHabits use small scale values such as 0 and 1.
     */
    val debugHcInstance = UserProfile(
        gender = UserProfile.Gender.MALE,
        birthdayInternal = null,
        height = 180,
        weight = 79.0,
        goalWeight = 72.0,
        unit = UnitSystem.METRIC,
        maxImpact = UserProfile.KneePain.NO,
        workoutFrequency = -1,
        sleepDuration = -1,
        energyLevel = -1,
        hcGoals = arrayOf(UserProfile.HcGoals.ENHANCE_MOBILITY),
        hcTypicalDay = 0,
        hcLifestyleHabits = 1,
        hcWorkoutEnvironment = arrayOf(UserProfile.HcWorkoutEnvironment.HOME),
        hcWhyFailed = arrayOf(UserProfile.HcFailReason.LACK_OF_SUPPORT),
        hcMotivation = arrayOf(UserProfile.HcMotivation.WELLBEING),
        hcCoachSkillsFocus = arrayOf(UserProfile.HcCoachSkillFocus.SPORT_PSYCHOLOGY),
        hcCoachGender = UserProfile.CoachGender.FEMALE,
        hcCoachingStyle = arrayOf(UserProfile.HcCoachingStyle.CALM_POSITIVE),
        deviceOs = DeviceOs.ANDROID
    )
}
