package com.tortevex.fitify.data.entity.samples

import com.tortevex.fitify.data.entity.DeviceOs
import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.datetime.today
import kotlinx.datetime.Clock

/**
 * Each sample stamps createdAt with the date when this object is first initialized, as an ISO date
 * string, so the value changes from day to day and is not fit for fixed-date assertions.
 */
object UserProfileSamples {
    /**
     * Minimal profile: zero height and weight with metric units, so anything that needs body
     * measurements must set them first.
     */
    val base: UserProfile = UserProfile(
        createdAt = Clock.System.today().toString(),
        height = 0,
        weight = 0.0,
        unitSystem = UnitSystem.METRIC
    )

    /**
     * Fills nearly every onboarding answer with fixed values, so any screen reading the profile
     * gets data without going through onboarding. Target weight 77.9 sits 1.1 below weight 79.0,
     * and height 180 with weight 79.0 assumes the metric unit system set beside them.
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
        fitnessLevel = UserProfile.Fitness.FIT,
        createdAt = Clock.System.today().toString(),
        height = 180,
        weight = 79.0,
        targetWeight = 77.9,
        unitSystem = UnitSystem.METRIC,
        isHormoneTherapyReplacement = false,
        kneePain = UserProfile.KneePain.NO,
        typicalDay = UserProfile.TypicalDay.ON_FOOT,
        planPace = UserProfile.PlanPace.NORMAL,
        badHabits = arrayOf(),
        complexity = 3,
        workoutFrequency = 3,
        sleepHours = 10,
        eatingHours = 20,
        sleepHabitsLevel = 7,
        dgStressLevel = 2,
        lifeSatisfactionLevel = 88,
        energyLevel = 2,
        aiCoachSkillsFocus = arrayOf(UserProfile.AiCoachSkillsFocus.EATING_HEALTHIER),
        aiCoachCoachingStyle = arrayOf(UserProfile.AiCoachCoachingStyle.ANALYTICAL),
        previousExperience = UserProfile.PreviousExperience.MORE_THAN_YEAR_AGO,
        previousDietExperience = UserProfile.PreviousExperience.MORE_THAN_YEAR_AGO,
        stressLevel = UserProfile.Stress.NOT_MUCH,
        motivations = arrayOf(UserProfile.Motivation.BOOST_ENERGY),
        motivationLevel = UserProfile.MotivationLevel.MOTIVATED,
        commitment = UserProfile.Commitment.QUARTER,
        dietType = UserProfile.Diet.NO_DIET,
        excludedIngredients = arrayOf(UserProfile.ExcludedIngredient.EGGS),
        favoriteIngredients = arrayOf(UserProfile.FavoriteIngredient.MUSHROOMS),
        cookingPreferences = arrayOf(UserProfile.CookingPreference.EASY),
        isObstetricianRegistered = false,
        hasDoctorPermission = true,
        hasCompletedAssessment = false,
        isOnboardingCompleted = true,
        platform = DeviceOs.ANDROID,
        aiCoachEnabled = true,
        aiCoachOnboarded = false,
        mealPlanEnabled = true
    )

    /**
     * Mirrors debugDgInstance, but goal is null and yogaGoals carries the choice, fitness is
     * UNKNOWN, and no AI coach or meal plan flags are set, so those keep their constructor
     * defaults.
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
        fitnessLevel = UserProfile.Fitness.UNKNOWN,
        createdAt = Clock.System.today().toString(),
        height = 180,
        weight = 79.0,
        targetWeight = 77.9,
        unitSystem = UnitSystem.METRIC,
        isHormoneTherapyReplacement = false,
        kneePain = UserProfile.KneePain.NO,
        typicalDay = UserProfile.TypicalDay.ON_FOOT,
        planPace = UserProfile.PlanPace.NORMAL,
        badHabits = arrayOf(),
        complexity = 3,
        workoutFrequency = 3,
        sleepHours = 10,
        eatingHours = 20,
        sleepHabitsLevel = 7,
        dgStressLevel = 2,
        lifeSatisfactionLevel = 88,
        energyLevel = 2,
        previousExperience = UserProfile.PreviousExperience.MORE_THAN_YEAR_AGO,
        previousDietExperience = UserProfile.PreviousExperience.MORE_THAN_YEAR_AGO,
        stressLevel = UserProfile.Stress.NOT_MUCH,
        motivations = arrayOf(UserProfile.Motivation.BOOST_ENERGY),
        motivationLevel = UserProfile.MotivationLevel.MOTIVATED,
        commitment = UserProfile.Commitment.QUARTER,
        dietType = UserProfile.Diet.NO_DIET,
        excludedIngredients = arrayOf(UserProfile.ExcludedIngredient.EGGS),
        favoriteIngredients = arrayOf(UserProfile.FavoriteIngredient.MUSHROOMS),
        cookingPreferences = arrayOf(UserProfile.CookingPreference.EASY),
        isObstetricianRegistered = false,
        hasDoctorPermission = true,
        hasCompletedAssessment = false,
        isOnboardingCompleted = true,
        platform = DeviceOs.ANDROID
    )


    /**
     * Every numeric answer owned by the other profiles is set to -1 here, not left at a default,
     * so this instance stands apart from ones that answered those questions; hcActivityLevel and
     * hcLifestyle use small scale values such as 0 and 1.
     */
    val debugHcInstance = UserProfile(
        gender = UserProfile.Gender.MALE,
        createdAt = Clock.System.today().toString(),
        height = 180,
        weight = 79.0,
        targetWeight = 72.0,
        unitSystem = UnitSystem.METRIC,
        isHormoneTherapyReplacement = true,
        kneePain = UserProfile.KneePain.NO,
        complexity = -1,
        workoutFrequency = -1,
        sleepHours = -1,
        eatingHours = -1,
        sleepHabitsLevel = -1,
        dgStressLevel = -1,
        lifeSatisfactionLevel = -1,
        energyLevel = -1,
        hcGoals = arrayOf(UserProfile.HcGoals.ENHANCE_MOBILITY),
        hcActivityLevel = 0,
        hcLifestyle = 1,
        keepExercisingDays = 2,
        hcSleepQuality = 2,
        lifeBalance = 5,
        hcWorkoutEnvironment = arrayOf(UserProfile.HcWorkoutEnvironment.HOME),
        hcFailReason = arrayOf(UserProfile.HcFailReason.LACK_OF_SUPPORT),
        hcMotivation = arrayOf(UserProfile.HcMotivation.WELLBEING),
        hcCoachSkillsFocus = arrayOf(UserProfile.HcCoachSkillFocus.SPORT_PSYCHOLOGY),
        hcCoachGender = UserProfile.CoachGender.FEMALE,
        hcCoachingStyle = arrayOf(UserProfile.HcCoachingStyle.CALM_POSITIVE),
        platform = DeviceOs.ANDROID
    )
}
