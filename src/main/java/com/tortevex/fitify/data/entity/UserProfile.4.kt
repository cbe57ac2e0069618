package com.tortevex.fitify.data.entity

import com.tortevex.fitify.datetime.today
import com.tortevex.fitify.domain.formatter.LengthOperator
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import dev.gitlive.firebase.encode
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDate
import kotlinx.serialization.Serializable
import kotlin.math.round
import kotlin.math.roundToInt

@Serializable
data class UserProfile(
  val gender: Gender = Gender.UNKNOWN,
  val goal: Goal? = null,
  val yogaGoals: Array<YogaGoal>? = null,
  val bodyType: BodyType? = null,
  val problemAreas: Array<ProblemArea>? = null,
  val fitness: Fitness? = null,
  @Suppress("PropertyName") private val birthdayInternal: String?,
  @Suppress("PropertyName", "MemberVisibilityCanBePrivate") private val ageInternal: Int? = null,
  val height: Int,
  val weight: Double,
  val goalWeight: Double = 0.0,
  val unit: UnitSystem,
  val newsletter: Boolean = false,
  val maxImpact: KneePain? = null,
  val typicalDay: TypicalDay? = null,
  val planPace: PlanPace? = null,
  val habits: Array<BadHabit>? = null,
  val activityLevel: Int? = null,
  val sleepQuality: Int? = null,
  val stressLevel: Int? = null,
  val workoutFrequency: Int? = null,
  val workoutMinutes: Int? = null,
  val energyLevel: Int? = null,
  val weeklyGroceryBudget: Int? = null,
  val portionSize: Int? = null,
  val aiCoachSkillsFocus: Array<AiCoachSkillsFocus>? = null,
  val aiCoachCoachingStyle: Array<AiCoachCoachingStyle>? = null,
  val previousExperience: PreviousExperience? = null,
  val aiCoachPreviousExperience: PreviousExperience? = null,
  val stress: Stress? = null,
  val motivations: Array<Motivation>? = null,
  val motivationLevel: MotivationLevel? = null,
  val commitment: Commitment? = null,
  val diet: Diet? = null,
  val excludedIngredients: Array<ExcludedIngredient>? = null,
  val favoriteIngredients: Array<FavoriteIngredient>? = null,
  val cookingPreferences: Array<CookingPreference>? = null,
  val mealPlanEnabled: Boolean? = null,
  val cookingForFamily: Boolean? = null,
  val likesCooking: Boolean? = null,
  val trackCalories: Boolean? = null,
  val mealPrep: Boolean? = null,
  val snacking: Boolean? = null,
  val alcohol: Boolean? = null,
  val intermittentFasting: Boolean? = null,
  val workoutEnvironments: Array<WorkoutEnvironment>? = null,
  val loudness: ExerciseLoudness? = null,
  val workoutDuration: PlanWorkoutDuration? = null,
  val fitnessTools: Array<PredefinedFitnessTool>? = null,
  val hcGoals: Array<HcGoals>? = null,
  val hcActivityLevel: Int? = null,
  val hcLastIdealShape: Int? = null,
  val hcConsistency: Int? = null,
  val hcWorkoutsPerWeek: Int? = null,
  val hcWorkoutMinutes: Int? = null,
  val hcWorkoutEnvironments: Array<HcWorkoutEnvironment>? = null,
  val hcFailReasons: Array<HcFailReason>? = null,
  val hcMotivations: Array<HcMotivation>? = null,
  val hcCoachSkillFocus: Array<HcCoachSkillFocus>? = null,
  val aiCoachGender: CoachGender? = null,
  val hcCoachingStyles: Array<HcCoachingStyle>? = null,
  val deviceOs: DeviceOs? = null,
  val hcWorkoutLater: Boolean? = null,
  val hcEncouragementDisabled: Boolean? = null,
  val healthConnectEnabled: Boolean? = null,
  val tryFreeWorkoutDone: Boolean? = null,
  val lifeEvent: LifeEvent? = null,
  val lifeEventPeriod: LifeEventPeriod? = null
) : java.io.Serializable {

  // With no stored birthday, a date ageInternal years before today is derived, falling back to 10
  // years when age is also missing; the result is an ISO date string so age can parse it back.
  val birthday get() = birthdayInternal ?: Clock.System.today().minus(ageInternal ?: 10, DateTimeUnit.YEAR).toString()

  // Age is the number of whole years since the birthday: subtracting its year, then month-1 months
  // and day-1 days, from today leaves a date whose year counts those years. Born 1990-06-15 and
  // today 2024-06-14 gives 0034-00-?? territory rounding down to 33; on 2024-06-15 it gives 34.
  val age get() = with(birthday.toLocalDate()) {
    Clock.System.today().minus(year, DateTimeUnit.YEAR)
      .minus(monthNumber - 1, DateTimeUnit.MONTH)
      .minus(dayOfMonth - 1, DateTimeUnit.DAY).year
  }

  /**
   * Height in centimeters
   */
  val metricHeight
    get() = when (unit) {
      UnitSystem.METRIC -> height
      UnitSystem.IMPERIAL -> LengthOperator.inToCm(height)
    }

  /**
   * Weight in kilograms
   */
  val metricWeight
    get() = when (unit) {
      UnitSystem.METRIC -> weight
      UnitSystem.IMPERIAL -> convertLbsToKg(weight)
    }

  /**
   * Goal weight in kilograms
   */
  val metricGoalWeight
    get() = when (unit) {
      UnitSystem.METRIC -> goalWeight
      UnitSystem.IMPERIAL -> convertLbsToKg(goalWeight)
    }

  val bmi: Float
    get() {
      val h = metricHeight.toFloat() / 100
      // Zero height yields a BMI of 0 instead of dividing by zero, which then counts as under 25
      // in the ability heuristic.
      val bmi = if (metricHeight > 0) metricWeight.toFloat() / (h * h) else 0f
      // round to 0.1
      return round(bmi * 10) / 10
    }

  // anything but male counts as female
  val genderFemaleFallback: Gender
    get() = if (gender == Gender.MALE) gender else Gender.FEMALE

  // explicitly excluded ingredients plus those excluded by the diet, without duplicates
  val allExcludedIngredients: Array<ExcludedIngredient>
    get() = ((excludedIngredients ?: emptyArray()).toList() + (diet?.excludedIngredients() ?: emptyArray()))
      .distinct()
      .toTypedArray()

  fun copyUnit(unit: UnitSystem): UserProfile {
    // Returns the same instance when the unit is unchanged, so values are never converted twice.
    if (this.unit == unit) return this
    return when (unit) {
      // All three measurements are converted together with the unit so stored numbers always match
      // the unit they are read in.
      UnitSystem.METRIC -> copy(
        height = LengthOperator.inToCm(height),
        weight = convertLbsToKg(weight),
        goalWeight = convertLbsToKg(goalWeight),
        unit = unit
      )

      UnitSystem.IMPERIAL -> copy(
        height = LengthOperator.cmToIn(height),
        weight = convertKgToLbs(weight),
        goalWeight = convertKgToLbs(goalWeight),
        unit = unit
      )
    }
  }

  fun copyGender(gender: Gender) = copy(gender = gender)

  fun copyGoal(goal: Goal) = copy(goal = goal)

  fun copyMaxImpact(maxImpact: KneePain) = copy(maxImpact = maxImpact)

  fun copyNewsletter(newsletter: Boolean) = copy(newsletter = newsletter)

  fun copyBirthday(birthday: String) = copy(birthdayInternal = birthday)

  fun copyHeight(height: Int) = copy(height = height)

  fun copyWeight(weight: Double) = copy(weight = weight)

  fun copyTypicalDay(typicalDay: TypicalDay?) = copy(typicalDay = typicalDay)

  fun copyEnergyLevel(energyLevel: Int?) = copy(energyLevel = energyLevel)

  fun toDocument(): HashMap<String, Any?> {
    // Encodes without default values, so fields still at their defaults are left out of the
    // resulting map.
    return encode(serializer(), this, false) as HashMap<String, Any?>
  }

  /**
   * Heuristic for a slider 0..100, built from a few basic adjustments
   */
  fun getDefaultAbilityForHc(): Int {
    // Worked example: female (-10), regular workouts (+10), age 35 (0), BMI 22 (+5) and no other
    // answers gives 40 - 10 + 10 + 5 = 45.
    var result = 40.0 // assume male and start with this

    // lower start for female
    if (genderFemaleFallback == Gender.FEMALE) result -= 10

    // Each goal contributes
    val goalContributions = mapOf(
      HcGoals.LOSE_WEIGHT to -6,
      HcGoals.GET_TONED to 3,
      HcGoals.GET_ACTIVE to -5,
      HcGoals.FEEL_BETTER to 3,
      HcGoals.ENHANCE_MOBILITY to -2,
      HcGoals.BUILD_STRENGTH to 5,
      HcGoals.SPORTS_PERFORMANCE to 14,
      HcGoals.RECOVERY_INJURY to -7,
      HcGoals.OTHER to 0
    )
    hcGoals?.forEach { goal ->
      goalContributions[goal]?.let { result += it.toDouble() / (hcGoals?.size ?: 1) } // each goal counts the same
    }

    // A missing answer is treated as UNKNOWN, which leaves the score unchanged.
    when (previousExperience ?: PreviousExperience.UNKNOWN) {
      PreviousExperience.NO_EXPERIENCE -> result -= 17
      PreviousExperience.MORE_THAN_YEAR_AGO -> result -= 13
      PreviousExperience.LESS_THAN_YEAR_AGO -> result -= 3
      PreviousExperience.WORKOUT_REGULARLY -> result += 10
      PreviousExperience.UNKNOWN -> Unit
    }

    // last time in ideal shape
    result += when (hcLastIdealShape) {
      0 -> 10
      1, 2 -> -2
      3, 4 -> -5
      5 -> -10
      else -> 0
    }

    // The difference is truncated toward zero before bucketing, so 7.9 kg over counts as 7 and
    // lands in the 3..7 band.
    val diff = (metricWeight - metricGoalWeight).toInt()
    // Only applies when a goal weight is set and lies below the current weight; a goal of 0 or
    // above the current weight adds nothing.
    if (metricGoalWeight > 0 && diff > 0) {
      // each 5kg difference matters a bit
      result += when (diff) {
        in 0..2 -> 0
        in 3..7 -> -2
        in 8..12 -> -5
        in 13..24 -> -7
        else -> -15
      }
    }

    // under 30 -> +10, 30-40 -> +0, 40-50 -> -10, older -> -20
    result += when {
      age < 30 -> 10
      age < 40 -> 0
      age < 50 -> -10
      else -> -20
    }

    // +5, no adjust, -10, -20
    result += when {
      bmi < 25f -> 5
      bmi < 30f -> 0
      bmi < 35f -> -10
      else -> -20
    }

    // The sum can fall outside the slider range, so it is rounded and clamped to 0..100.
    return result.roundToInt().coerceIn(0, 100)
  }
}
