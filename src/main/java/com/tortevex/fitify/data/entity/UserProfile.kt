package com.tortevex.fitify.data.entity

import com.tortevex.fitify.datetime.today
import com.tortevex.fitify.domain.formatter.LengthOperator
import com.tortevex.fitify.domain.formatter.WeightOperator
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import com.tortevex.fitify.serialization.EnumAsNullableIntSerializer
import com.tortevex.fitify.serialization.EnumAsNullableStringSerializer
import com.tortevex.fitify.serialization.EnumAsStringSerializer
import com.tortevex.fitify.serialization.nonNullArraySerializer
import com.tortevex.fitify.util.clipToRange
import com.tortevex.fitify.util.roundTo
import dev.gitlive.firebase.decode
import dev.gitlive.firebase.encode
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDate
import kotlinx.datetime.todayIn
import kotlinx.datetime.yearsUntil
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * This data class represents user profile data.
 *
 * Kotlin serialization and java.io.Serializable are both supported, so every property type must be
 * serializable in both systems or encoding fails at runtime. birthdayInternal, height, weight and
 * unit have no defaults, so Kotlin deserialization fails if any of them is missing. Every other
 * field may be absent and falls back to its default (UNKNOWN, null, 0.0, false); a default value
 * is omitted on encode unless encodeDefaults is set in the format. Most fields are nullable because
 * a missing value means the answer was never given. height, weight and goalWeight carry no unit of
 * their own; they are read in whatever system unit gives.
 *
 * Enum-like fields use their own serializers for their wire values; problemAreas, badHabits,
 * fitnessTools, hcGoals and the other hc arrays without one use the element type's serializer.
 * The wire keys are the snake_case names given with @SerialName. equals and hashCode are written
 * by hand so that array fields compare by content; copy() shares the same array instances.
 */
@Serializable
data class UserProfile(
    @Serializable(with = Gender.Serializer::class)
    val gender: Gender = Gender.UNKNOWN,

    @Serializable(with = Goal.Serializer::class)
    val goal: Goal? = null,
    @Serializable(with = YogaGoal.ArraySerializer::class)
    @SerialName("yoga_goals") val yogaGoals: Array<YogaGoal>? = null,
    @Serializable(with = BodyType.Serializer::class)
    @SerialName("body_type") val bodyType: BodyType? = null,
    @SerialName("problem_areas") val problemAreas: Array<ProblemArea>? = null,

    @Serializable(with = Fitness.Serializer::class)
    val fitness: Fitness? = null,
    // Always written, even when null
    @SerialName("birthday")
    val birthdayInternal: String?,
    @SerialName("age")
    val ageInternal: Int? = null,
    val height: Int, // in centimeters or inches
    val weight: Double, // in kilograms or pounds
    @SerialName("goal_weight") val goalWeight: Double = 0.0, // in kilograms or pounds

    @Serializable(with = UnitSystem.Serializer::class)
    @SerialName("units") val unit: UnitSystem,
    val newsletter: Boolean = false,

    @Serializable(with = KneePain.Serializer::class)
    @SerialName("max_impact") val maxImpact: KneePain? = null,
    @Serializable(with = TypicalDay.Serializer::class)
    @SerialName("typical_day") val typicalDay: TypicalDay? = null,
    @Serializable(with = PlanPace.Serializer::class)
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
    @Serializable(with = PreviousExperience.Serializer::class)
    @SerialName("previous_experience") val previousExperience: PreviousExperience? = null,
    @Serializable(with = PreviousExperience.Serializer::class)
    @SerialName("yoga_previous_experience") val yogaPreviousExperience: PreviousExperience? = null,
    @Serializable(with = Stress.Serializer::class)
    val stress: Stress? = null,
    @Serializable(with = Motivation.ArraySerializer::class)
    val motivation: Array<Motivation>? = null,
    @Serializable(with = MotivationLevel.Serializer::class)
    @SerialName("motivation_level") val motivationLevel: MotivationLevel? = null,
    @Serializable(with = Commitment.Serializer::class)
    val commitment: Commitment? = null,
    @Serializable(with = Diet.Serializer::class)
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
    @Serializable(with = ExerciseLoudness.Serializer::class)
    @SerialName("loud_exercises") val exerciseLoudness: ExerciseLoudness? = null,
    @Serializable(with = PlanWorkoutDuration.Serializer::class)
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
    @Serializable(with = CoachGender.Serializer::class)
    @SerialName("hc_coach_gender") val hcCoachGender: CoachGender? = null,
    @Serializable(with = HcCoachingStyle.ArraySerializer::class)
    @SerialName("hc_coaching_style") val hcCoachingStyle: Array<HcCoachingStyle>? = null,

    @Serializable(with = DeviceOs.Serializer::class)
    @SerialName("device_os") val deviceOs: DeviceOs? = null,
    @SerialName("device_apple_watch") val deviceAppleWatch: Boolean? = null,
    @SerialName("leading_sleep_better") val leadingSleepBetter: Boolean? = null,
    @SerialName("leading_improve_health") val leadingImproveHealth: Boolean? = null,
    @SerialName("leading_more_relaxed") val leadingMoreRelaxed: Boolean? = null,
    @Serializable(with = LifeEvent.Serializer::class)
    @SerialName("life_event") val lifeEvent: LifeEvent? = null,
    @Serializable(with = LifeEventPeriod.Serializer::class)
    @SerialName("life_event_period") val lifeEventPeriod: LifeEventPeriod? = null
) : java.io.Serializable {

    // Returns the stored birthday string. When none is stored, it builds one as today minus
    // ageInternal years (10 when both are null), in the ISO form that LocalDate.toString produces.
    // Because the fallback reads the clock, a profile without birthdayInternal can return a
    // different string on a later day, and equals and hashCode see that change.
    val birthday get() = birthdayInternal ?: Clock.System.today().minus(ageInternal ?: 10, DateTimeUnit.YEAR).toString()

    // Counts whole years. It subtracts the birth year, then (month − 1) months and (day − 1) days
    // from today, and reads the year of what is left. Example: born in month 8 on day 20, checked
    // in month 6 on day 15. Taking away 7 months and 19 days pushes the remainder back a year, so
    // the age is one less than the plain year difference until the birthday arrives. toLocalDate
    // throws if birthday is not an ISO date.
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
            // unit only decides whether a conversion runs. The stored height is taken as
            // centimeters under METRIC and as inches under IMPERIAL, so a number that does not
            // match unit is converted exactly as given.
            UnitSystem.METRIC -> height
            UnitSystem.IMPERIAL -> LengthOperator.inToCm(height)
        }

    /**
      * Weight in kilograms
      */
    val metricWeight
        get() = when (unit) {
            UnitSystem.METRIC -> weight
            // Goes through convertLbsToKg, which applies roundTo with 2 decimals. A metric read
            // therefore matches the weight that copyUnit(METRIC) would store.
            UnitSystem.IMPERIAL -> convertLbsToKg(weight)
        }

    /**
      * Goal weight in kilograms
      */
    val metricGoalWeight
        get() = when (unit) {
            // goalWeight defaults to 0.0 when never set. getDefaultAbilityForHc skips its
            // weight-gap step unless this value is above 0.
            UnitSystem.METRIC -> goalWeight
            UnitSystem.IMPERIAL -> convertLbsToKg(goalWeight)
        }

    val bmi: Float
        get() {
            val heightInMeters = metricHeight.toFloat() / 100
            // The metricHeight > 0 guard returns 0 for a zero or negative height instead of
            // dividing by a zero or meaningless square. Example: 70 kg at 175 cm gives 70 / 1.75²
            // ≈ 22.857, then round(228.57) / 10 = 22.9.
            val bmi = if (metricHeight > 0) metricWeight.toFloat() / (heightInMeters * heightInMeters) else 0f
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

    // Returns a profile whose height, weight and goalWeight are converted to the target system;
    // every other field carries over through copy. A same-unit request returns this instance, so
    // conversions never stack. Converting there and back can drift: each weight leg passes through
    // roundTo with 2 decimals, and height must come back as an Int from LengthOperator on each
    // leg.
    fun copyUnit(unit: UnitSystem): UserProfile {
        if (this.unit == unit) return this
        return when (unit) {
            // A METRIC target means the stored numbers are imperial, since the same-unit case has
            // already returned.
            UnitSystem.METRIC -> copy(
                height = LengthOperator.inToCm(height),
                weight = convertLbsToKg(weight),
                goalWeight = convertLbsToKg(goalWeight),
                unit = unit
            )

            // goalWeight goes through the same conversion even when it is the unset 0.0 value.
            UnitSystem.IMPERIAL -> copy(
                height = LengthOperator.cmToIn(height),
                weight = convertKgToLbs(weight),
                goalWeight = convertKgToLbs(goalWeight),
                unit = unit
            )
        }
    }

    // Each copyX helper sets one field through copy and does no range check; validateHeight,
    // validateWeight and validateAge in the companion are separate calls. copyGoal and
    // copyMaxImpact take non-null values, so they cannot clear those answers. copyTypicalDay and
    // copyEnergyLevel do accept null.
    fun copyGender(gender: Gender) = copy(gender = gender)

    fun copyGoal(goal: Goal) = copy(goal = goal)

    fun copyMaxImpact(maxImpact: KneePain) = copy(maxImpact = maxImpact)

    fun copyNewsletter(newsletter: Boolean) = copy(newsletter = newsletter)

    // Sets only birthdayInternal. ageInternal keeps its value but is no longer read by birthday
    // once birthdayInternal is non-null.
    fun copyBirthday(birthday: String) = copy(birthdayInternal = birthday)

    fun copyHeight(height: Int) = copy(height = height)

    fun copyWeight(weight: Double) = copy(weight = weight)

    fun copyTypicalDay(typicalDay: TypicalDay?) = copy(typicalDay = typicalDay)

    fun copyEnergyLevel(energyLevel: Int?) = copy(energyLevel = energyLevel)

    // Encodes with the generated serializer through the gitlive encode function. The false
    // argument turns off encoding of element defaults, so fields still at their declared default
    // are left out of the map, and fromDocument refills them from the same defaults. The cast
    // expects the encoder to return a HashMap for this class.
    fun toDocument(): HashMap<String, Any?> {
        return encode(serializer(), this, false) as HashMap<String, Any?>
    }

    /**
      * Heuristic for a slider 0..100, built from a few basic adjustments
      */
    fun getDefaultAbilityForHc(): Int {
        // Builds a score on a continuous scale. It starts at 40 and subtracts 10 for female, then
        // adds the averaged goal weights and steps for experience, last ideal shape, weight gap,
        // age and BMI, rounding and clamping only at the end. Worked example: female, goals
        // [LOSE_WEIGHT, BUILD_STRENGTH] add (−6 + 5) / 2 = −0.5, LESS_THAN_YEAR_AGO −3,
        // hcLastIdealShape 2 gives −2, 80 kg toward a 70 kg goal gives −5, age 35 gives 0, BMI 27
        // gives 0. That is 40 − 10 − 0.5 − 3 − 2 − 5 = 19.5.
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
        // Each listed goal adds its weight divided by the array size, so the sum is the mean of
        // the goal weights; a goal listed twice counts twice. A null or empty array adds nothing.
        // Every HcGoals entry has a weight in the map, so an entry added to the enum but not to
        // the map would add nothing yet still count in the divisor.
        hcGoals?.forEach { goal ->
            goalContributions[goal]?.let { result += it.toDouble() / (hcGoals?.size ?: 1) } // each goal counts the same
        }

        // A null experience is treated as UNKNOWN, which leaves the score unchanged. The branches
        // cover every PreviousExperience entry by name, not by wire code.
        when (previousExperience ?: PreviousExperience.UNKNOWN) {
            PreviousExperience.NO_EXPERIENCE -> result -= 17
            PreviousExperience.MORE_THAN_YEAR_AGO -> result -= 13
            PreviousExperience.LESS_THAN_YEAR_AGO -> result -= 3
            PreviousExperience.WORKOUT_REGULARLY -> result += 10
            PreviousExperience.UNKNOWN -> Unit
        }

        // last time in ideal shape
        result += when (hcLastIdealShape) {
            // Only the values 0 to 5 are scored: 0 adds 10 and higher values subtract more. Null
            // and any other number fall to the else branch and add 0.
            0 -> 10
            1, 2 -> -2
            3, 4 -> -5
            5 -> -10
            else -> 0
        }

        // The gap is taken in kilograms through the metric getters, so imperial profiles are
        // scored on the same scale. toInt truncates: 80.0 − 70.6 = 9.4 becomes 9, which falls in
        // 8..12 for −5.
        val diff = (metricWeight - metricGoalWeight).toInt()
        // Only a positive gap toward a set goal counts. A goal at or above the current weight, or
        // a goalWeight of 0, adds nothing. Because diff > 0 here, the 0..2 branch only ever sees 1
        // or 2.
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
            // age is recomputed from birthday on each read. A profile with neither
            // birthdayInternal nor ageInternal is scored as 10 years old and gets +10.
            age < 30 -> 10
            age < 40 -> 0
            age < 50 -> -10
            else -> -20
        }

        // +5, no adjust, -10, -20
        result += when {
            // Uses the bmi property, which is rounded to 0.1, so 24.96 becomes 25.0 and already
            // lands in the second band for 0. A zero height gives bmi 0 and the +5 band.
            bmi < 25f -> 5
            bmi < 30f -> 0
            bmi < 35f -> -10
            else -> -20
        }

        // roundToInt rounds halves toward positive infinity, so the 19.5 of the worked example
        // becomes 20. coerceIn then clamps the result to 0..100 when the adjustments overshoot
        // either end.
        return result.roundToInt().coerceIn(0, 100)
    }

    /**
     * An ability score derived from the user's gender, goal, fitness level, age and BMI,
     * clipped to 0..100.
     */
    val defaultAbility: Int
        get() {
            // Unlike getDefaultAbilityForHc, this score uses whole-number steps and a female start
            // of 36 rather than 30.
            var ability = if (genderFemaleFallback == Gender.FEMALE) {
                36
            } else {
                40
            }
            // Only HOLIDAY and MENTAL_HEALTH add 2; null and every other goal add nothing.
            ability += when (goal) {
                Goal.HOLIDAY, Goal.MENTAL_HEALTH -> 2
                else -> 0
            }
            // FIT, UNKNOWN and a null fitness all add 0, so only the two extreme answers move the
            // score.
            ability += when (fitness) {
                Fitness.NOT_VERY_FIT -> -25
                Fitness.VERY_FIT -> 30
                else -> 0
            }
            // The ranges overlap at their ends and when takes the first match. So age 30 gets +5,
            // 40 gets 0 and 50 gets −2. Ages over 50 and negative ages both reach the else branch
            // for −7.
            ability += when (age) {
                in 0..30 -> 5
                in 30..40 -> 0
                in 40..50 -> -2
                else -> -7
            }
            // decrease ability for overweight users
            if (metricWeight > 0 && metricHeight > 0) {
                // Skipped entirely unless both weight and height are positive. It computes its own
                // BMI rounded to a whole number, not the bmi property: 70 kg at 175 cm gives
                // 22.86, which rounds to 23 for +2. The same first-match rule puts exactly 25 in
                // the +2 band and exactly 30 in the −3 band.
                val bmi = (metricWeight / (metricHeight.toFloat() / 100 * metricHeight / 100)).roundToInt()
                ability += when (bmi) {
                    in 0..25 -> 2
                    in 25..30 -> -3  // overweight
                    in 30..35 -> -10  // heavy overweight
                    else -> -20
                }
            }
            // Example: male 40, HOLIDAY +2, VERY_FIT +30, age 28 +5, BMI 23 +2 gives 79 before
            // clipping.
            return ability.clipToRange(0, 100)
        }

    // A stored workoutDuration always wins. Otherwise a remoteDefault of 0 selects the
    // fitness-based fallback, and any other number goes to PlanWorkoutDuration.deserialize.
    fun getDefaultWorkoutDuration(remoteDefault: Int): PlanWorkoutDuration {
        return workoutDuration ?: if (remoteDefault == 0) {
            // A null fitness is treated as UNKNOWN and gets BRIEF, the same as NOT_VERY_FIT; FIT
            // and VERY_FIT get MEDIUM.
            when (fitness ?: Fitness.UNKNOWN) {
                Fitness.VERY_FIT, Fitness.FIT -> PlanWorkoutDuration.MEDIUM
                Fitness.NOT_VERY_FIT, Fitness.UNKNOWN -> PlanWorkoutDuration.BRIEF
            }
        } else {
            PlanWorkoutDuration.deserialize(remoteDefault)
        }
    }

    // True when the arrays differ in nullness or in content.
    private fun <T : Any> Array<T>?.notEquals(other: Array<T>?) =
        !(this?.let { other != null && it contentEquals other } ?: (other == null))

    // Compares every constructor property except birthdayInternal and ageInternal, which are
    // covered through the resolved birthday. So a profile with a stored birthday equals one whose
    // age fallback resolves to the same date string. Arrays go through notEquals for content
    // comparison. A field added to the constructor must be added here and to hashCode, or profiles
    // that differ only in it will compare equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and any other type before the cast on the next line.
        if (javaClass != other?.javaClass) return false
        other as UserProfile
        if (gender != other.gender) return false
        if (goal != other.goal) return false
        if (yogaGoals.notEquals(other.yogaGoals)) return false
        if (bodyType != other.bodyType) return false
        if (problemAreas.notEquals(other.problemAreas)) return false
        if (fitness != other.fitness) return false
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
        // unit is checked near the end but still required: the same numbers under METRIC and
        // IMPERIAL are different profiles, and nothing is converted before comparing.
        if (unit != other.unit) return false
        if (leadingSleepBetter != other.leadingSleepBetter) return false
        if (leadingImproveHealth != other.leadingImproveHealth) return false
        if (leadingMoreRelaxed != other.leadingMoreRelaxed) return false
        if (lifeEvent != other.lifeEvent) return false
        if (lifeEventPeriod != other.lifeEventPeriod) return false
        return true
    }

    // Folds each field into the running result with the usual multiply-by-31 step. Arrays use
    // contentHashCode so the hash agrees with the content-based equals, and null fields contribute
    // 0.
    override fun hashCode(): Int {
        var result = gender.hashCode()
        result = 31 * result + (goal?.hashCode() ?: 0)
        result = 31 * result + (yogaGoals?.contentHashCode() ?: 0)
        result = 31 * result + (bodyType?.hashCode() ?: 0)
        result = 31 * result + (problemAreas?.contentHashCode() ?: 0)
        result = 31 * result + (fitness?.hashCode() ?: 0)
        // Hashes the resolved birthday value, not birthdayInternal or ageInternal, so two profiles
        // that resolve to the same birthday hash alike even when their stored fields differ.
        // Neither stored field is hashed directly anywhere below.
        result = 31 * result + birthday.hashCode()
        // height and the nullable Int answers are added directly as their own hash value.
        result = 31 * result + height
        result = 31 * result + weight.hashCode()
        result = 31 * result + goalWeight.hashCode()
        result = 31 * result + newsletter.hashCode()
        result = 31 * result + (maxImpact?.hashCode() ?: 0)
        result = 31 * result + (typicalDay?.hashCode() ?: 0)
        result = 31 * result + (planPace?.hashCode() ?: 0)
        result = 31 * result + (badHabits?.contentHashCode() ?: 0)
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
        // excludedIngredients takes part in the hash, so profiles that differ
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
        result = 31 * result + unit.hashCode()
        result = 31 * result + (leadingSleepBetter?.hashCode() ?: 0)
        result = 31 * result + (leadingImproveHealth?.hashCode() ?: 0)
        result = 31 * result + (leadingMoreRelaxed?.hashCode() ?: 0)
        result = 31 * result + (lifeEvent?.hashCode() ?: 0)
        result = 31 * result + (lifeEventPeriod?.hashCode() ?: 0)
        return result
    }

    // Commitment is written as its int code. The decode lambda returns null for an int with no
    // matching entry instead of throwing.
    @Serializable(with = Commitment.Serializer::class)
    enum class Commitment(internal val code: Int) {
        UNKNOWN(0),
        MONTH(1),
        QUARTER(2),
        YEAR(3);

        object Serializer : EnumAsNullableIntSerializer<Commitment?>(
            "Commitment?",
            { it!!.code },
            { value -> Commitment.entries.firstOrNull { it.code == value } }
        )
    }

    // Same int-code scheme. UNKNOWN (0) is a real value that round-trips, while any other
    // unmatched int makes the decode lambda return null.
    @Serializable(with = BodyType.Serializer::class)
    enum class BodyType(internal val code: Int) {
        UNKNOWN(0),
        SKINNY(1),
        IDEAL(2),
        FLABBY(3),
        HEAVIER(4);

        object Serializer : EnumAsNullableIntSerializer<BodyType?>(
            "BodyType?",
            { it!!.code },
            { value -> BodyType.entries.firstOrNull { it.code == value } }
        )
    }

    // BadHabit is written as its lowercased name. The decode lambda maps any unrecognised string
    // to UNKNOWN rather than null, so an unknown habit inside badHabits comes back as UNKNOWN.
    @Serializable(with = BadHabit.Serializer::class)
    enum class BadHabit {
        UNKNOWN,
        SWEET,
        SUGARY_DRINKS,
        SLEEP,
        FASTFOOD,
        NIGHT_MEAL;

        /**
         * code is derived from the entry name, so renaming an entry changes its wire value.
         */
        internal val code: String = name.lowercase()

        object Serializer : EnumAsStringSerializer<BadHabit>(
            "BadHabit?",
            { it.code },
            { value -> BadHabit.entries.firstOrNull { it.code == value } ?: UNKNOWN }
        )
    }

    // Used only by aiCoachCoachingStyle. Each value is written as its lowercased entry name
    // through the private element serializer.
    enum class AiCoachCoachingStyle {
        ENERGY,
        TOUGH,
        ANALYTICAL,
        FUN,
        CALM_POSITIVE,
        DIRECT_LOW_TOUCH;

        val code: String = name.lowercase()

        /**
         * Public entry point named by the property annotation. It builds nonNullArraySerializer
         * from the private element serializer once and forwards descriptor, serialize and
         * deserialize to it.
         */
        object ArraySerializer : KSerializer<Array<AiCoachCoachingStyle>> {
            private val delegate = nonNullArraySerializer(Serializer)
            override val descriptor: SerialDescriptor get() = delegate.descriptor
            override fun deserialize(decoder: Decoder): Array<AiCoachCoachingStyle> {
                return delegate.deserialize(decoder)
            }

            override fun serialize(encoder: Encoder, value: Array<AiCoachCoachingStyle>) {
                delegate.serialize(encoder, value)
            }
        }

        /**
         * The decode lambda returns null for an unknown string. What happens to that null inside
         * an array is up to nonNullArraySerializer.
         */
        private object Serializer : EnumAsNullableStringSerializer<AiCoachCoachingStyle?>(
            "AiCoachCoachingStyle",
            { it!!.code },
            { value -> AiCoachCoachingStyle.entries.firstOrNull { it.code == value } }
        )
    }

    // Same layout as AiCoachCoachingStyle: the lowercased name as code, a private element
    // serializer, and a public ArraySerializer that forwards to nonNullArraySerializer.
    enum class AiCoachSkillsFocus {
        WEIGHT_LOSS,
        MUSCLE_STRENGTH,
        EATING_HEALTHIER,
        SLEEP_RECOVERY,
        MENTAL_WELLNESS_LIFE,
        LONGEVITY_BIO_HACKING,
        RUNNING_ENDURANCE,
        NUTRITION_SUPPLEMENT,
        GENERAL_FITNESS,
        SPORTS;

        val code: String = name.lowercase()

        object ArraySerializer : KSerializer<Array<AiCoachSkillsFocus>> {
            private val delegate = nonNullArraySerializer(Serializer)
            override val descriptor: SerialDescriptor get() = delegate.descriptor
            override fun deserialize(decoder: Decoder): Array<AiCoachSkillsFocus> {
                return delegate.deserialize(decoder)
            }

            override fun serialize(encoder: Encoder, value: Array<AiCoachSkillsFocus>) {
                delegate.serialize(encoder, value)
            }
        }

        private object Serializer : EnumAsNullableStringSerializer<AiCoachSkillsFocus?>(
            "AiCoachSkillsFocus",
            { it!!.code },
            { value -> AiCoachSkillsFocus.entries.firstOrNull { it.code == value } }
        )
    }

    @Serializable(with = CoachGender.Serializer::class)
    enum class CoachGender {
        UNKNOWN,
        MALE,
        FEMALE;

        // Single lowercase letter: "u", "m" or "f"
        val code: String = name.first().toString().lowercase()

        /**
         * Unknown codes decode to UNKNOWN. Because codes are first letters, a new entry whose name
         * starts with u, m or f would share a code and lose to the earlier entry on decode.
         */
        object Serializer : EnumAsStringSerializer<CoachGender>(
            "CoachGender",
            { it.code },
            { value -> CoachGender.entries.firstOrNull { it.code == value } ?: UNKNOWN }
        )
    }

    // Goal carries two orderings. code is the wire int, while sortIndex is a separate order in
    // which GAIN_MUSCLE comes first (1) and UNKNOWN last (6).
    @Serializable(with = Goal.Serializer::class)
    enum class Goal(internal val code: Int, val sortIndex: Int) : CommonGoal {
        UNKNOWN(0, 6),
        LOSE_FAT(1, 2),
        GET_FITTER(2, 3),
        GAIN_MUSCLE(3, 1),
        HOLIDAY(4, 4),
        MENTAL_HEALTH(5, 5);

        /**
         * codeString is the lowercased name matched by fromString; the Serializer uses the int
         * code instead.
         */
        val codeString = name.lowercase()

        /**
         * Only LOSE_FAT counts as a weight-loss goal for CommonGoal.
         */
        override fun isLoseWeight() = this == LOSE_FAT

        companion object {
            /**
             * Returns null for an unknown int, and that null becomes the Serializer's decode
             * result. fromString instead falls back to UNKNOWN.
             */
            fun from(code: Int) = values().firstOrNull { it.code == code }
            fun fromString(code: String) = values().firstOrNull { it.codeString == code } ?: UNKNOWN
        }

        internal object Serializer : EnumAsNullableIntSerializer<Goal?>(
            "Goal?",
            { it!!.code },
            { Goal.from(it) })
    }

    // position is an ordering separate from both ordinal and wire code: FEMALE 1, MALE 2,
    // NONBINARY 3, UNKNOWN 4.
    @Serializable(with = Gender.Serializer::class)
    enum class Gender(val position: Int) {
        UNKNOWN(4),
        MALE(2),
        FEMALE(1),
        NONBINARY(3);

        /**
         * code is the lowercased first letter ("u", "m", "f" or "n") and is what the Serializer
         * writes. fullCode is the whole lowercased name and takes no part in serialization here.
         */
        val code = name.first().toString().lowercase()
        val fullCode = name.lowercase()

        fun isMale(): Boolean = this == MALE

        companion object {
            val BINARY_GENDERS = arrayOf(MALE, FEMALE)

            /**
             * Any string that is not one of the four codes decodes to UNKNOWN, so gender is never
             * null after a read.
             */
            fun from(code: String) = values().firstOrNull { it.code == code } ?: UNKNOWN
        }

        internal object Serializer : EnumAsStringSerializer<Gender>("Gender", { it.code }, { Gender.from(it) })
    }

    // Fitness decodes by position, not by searching codes. values()[it] works only because codes
    // 0..3 equal the ordinals, so entries must keep this order with consecutive codes. An int
    // outside 0..3 makes the index throw ArrayIndexOutOfBoundsException.
    @Serializable(with = Fitness.Serializer::class)
    enum class Fitness(internal val code: Int) {
        UNKNOWN(0),
        NOT_VERY_FIT(1),
        FIT(2),
        VERY_FIT(3);

        companion object

        object Serializer : EnumAsNullableIntSerializer<Fitness>("Fitness?", { it.code }, { Fitness.values()[it] })
    }

    // Same ordinal-based decoding as Fitness, with codes 0..2 matching declaration order.
    @Serializable(with = ExerciseLoudness.Serializer::class)
    enum class ExerciseLoudness(internal val code: Int) {
        ANY(0),
        LIMITED(1),
        EXCLUDED(2);

        /**
         * Both LIMITED and EXCLUDED count as asking for quiet workouts; only ANY does not.
         */
        val doesImplyQuietWorkout get() = this == LIMITED || this == EXCLUDED

        companion object

        object Serializer : EnumAsNullableIntSerializer<ExerciseLoudness>(
            "ExerciseLoudness?",
            { it.code },
            { ExerciseLoudness.values()[it] })
    }

    // Lowercased names as codes, with a private element serializer and a public ArraySerializer
    // used by cookingPreferences.
    enum class CookingPreference() {
        FAST,
        EASY,
        INEXPENSIVE,
        TO_GO,
        FOODIE;

        val code = name.lowercase()

        /**
         * The decode lambda checks for a null string with let and returns null for it and for any
         * code with no entry.
         */
        private object Serializer : EnumAsNullableStringSerializer<CookingPreference?>(
            "CookingPreference?",
            { it!!.code },
            { value ->
                value?.let { s -> CookingPreference.values().firstOrNull { it.code == s } }
            })

        object ArraySerializer : KSerializer<Array<CookingPreference>> {
            private val delegate = nonNullArraySerializer(Serializer)

            override val descriptor get() = delegate.descriptor

            override fun serialize(encoder: Encoder, value: Array<CookingPreference>) =
                delegate.serialize(encoder, value)

            override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
        }
    }

    enum class FavoriteIngredient {
        BROCCOLI,
        MUSHROOMS,
        PEAS,
        ZUCCHINI,
        SWEET_POTATO,
        TOMATO,
        SPINACH,
        PEPPER;

        val code = name.lowercase()

        private object Serializer :
            EnumAsNullableStringSerializer<FavoriteIngredient?>("FavoriteIngredient?",
                { it!!.code },
                {
                    // values() here resolves to FavoriteIngredient's entries. The lambda returns
                    // null for a null input or an unmatched code.
                    it?.let { values().firstOrNull { fi -> fi.code == it } }
                })

        object ArraySerializer : KSerializer<Array<FavoriteIngredient>> {
            private val delegate = nonNullArraySerializer(Serializer)

            override val descriptor get() = delegate.descriptor

            override fun serialize(encoder: Encoder, value: Array<FavoriteIngredient>) =
                delegate.serialize(encoder, value)

            override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
        }
    }

    enum class ExcludedIngredient {
        DAIRY,
        GLUTEN,
        EGGS,
        FISH,
        NUTS;

        val code = name.lowercase()

        companion object {
            // Lowercases the input before matching, so "DAIRY" and "dairy" both resolve to DAIRY,
            // and other strings give null. The element serializer decodes through this function,
            // so stored codes are matched case-insensitively.
            fun from(code: String): ExcludedIngredient? {
                return values().firstOrNull { it.code == code.lowercase() }
            }
        }

        private object Serializer : EnumAsNullableStringSerializer<ExcludedIngredient?>(
            "ExcludedIngredient?",
            { it!!.code },
            { it?.let { ExcludedIngredient.from(it) } })

        object ArraySerializer : KSerializer<Array<ExcludedIngredient>> {
            private val delegate = nonNullArraySerializer(Serializer)

            override val descriptor get() = delegate.descriptor

            override fun serialize(encoder: Encoder, value: Array<ExcludedIngredient>) =
                delegate.serialize(encoder, value)

            override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
        }
    }

    @Serializable(with = Diet.Serializer::class)
    enum class Diet(val code: String) {
        NO_DIET("none"),
        VEGETARIAN("vegetarian"),
        VEGAN("vegan"),
        PESCETARIAN("pescetarian");

        /**
         * Lists the ingredients a diet implies: VEGETARIAN adds FISH, VEGAN adds DAIRY, EGGS and
         * FISH, and NO_DIET and PESCETARIAN add none. allExcludedIngredients merges these after
         * the explicit list. For explicit [NUTS, FISH] with VEGAN the result is [NUTS, FISH,
         * DAIRY, EGGS], because distinct keeps the first occurrence.
         */
        fun excludedIngredients(): Array<ExcludedIngredient> = when (this) {
            NO_DIET, PESCETARIAN -> emptyArray()
            VEGETARIAN -> arrayOf(ExcludedIngredient.FISH)
            VEGAN -> arrayOf(ExcludedIngredient.DAIRY, ExcludedIngredient.EGGS, ExcludedIngredient.FISH)
        }

        companion object {
            /**
             * Matches the code case-insensitively and falls back to NO_DIET, so an unrecognised
             * diet string decodes as no diet rather than null.
             */
            fun from(code: String) = values().firstOrNull { it.code == code.lowercase() } ?: NO_DIET
        }

        object Serializer : EnumAsStringSerializer<Diet>(
            "Diet",
            { it.code },
            { Diet.from(it) }
        )
    }

    // Unlike most enums here, the decode lambda uses first instead of firstOrNull, so a code with
    // no matching entry throws NoSuchElementException during decoding. HcGoals, HcFailReason and
    // HcWorkoutEnvironment follow the same rule.
    @Serializable(with = HcMotivation.Serializer::class)
    enum class HcMotivation {
        IMPROVE_HEALTH,
        LOOK_BETTER_CONFIDENCE,
        ENERGIZED_PRODUCTIVE,
        WELLBEING,
        FEEL_BETTER,
        OTHER;

        val code = name.lowercase()

        object Serializer : EnumAsStringSerializer<HcMotivation>(
            "HcMotivation",
            { it.code },
            { HcMotivation.entries.first { entry -> entry.code == it } }
        )
    }

    // Serialized as lowercased names. getDefaultAbilityForHc keys its goal weights on these
    // entries.
    @Serializable(with = HcGoals.Serializer::class)
    enum class HcGoals {
        LOSE_WEIGHT,
        GET_TONED,
        GET_ACTIVE,
        FEEL_BETTER,
        ENHANCE_MOBILITY,
        BUILD_STRENGTH,
        SPORTS_PERFORMANCE,
        RECOVERY_INJURY,
        OTHER;

        val code = name.lowercase()

        object Serializer : EnumAsStringSerializer<HcGoals>(
            "HcGoals",
            { it.code },
            { HcGoals.entries.first { entry -> entry.code == it } }
        )
    }

    // Used only by hcCoachingStyle, with lowercased names as codes.
    enum class HcCoachingStyle {
        HIGH_ENERGY,
        TOUGH_CHALLENGING,
        ANALYTICAL_RESULTORIENTED,
        ALWAYS_FUN,
        CALM_POSITIVE,
        DIRECT_LOWTOUCH,
        CUSTOMIZE_TRAINING;

        val code = name.lowercase()

        /**
         * The decode lambda returns null for an unknown code.
         */
        private object Serializer : EnumAsNullableStringSerializer<HcCoachingStyle?>(
            "HcCoachingStyle?",
            { it!!.code },
            { HcCoachingStyle.entries.firstOrNull { entry -> entry.code == it } }
        )

        /**
         * Implements KSerializer by interface delegation to nonNullArraySerializer(Serializer), a
         * shorter form of the hand-written forwarding in AiCoachCoachingStyle.
         */
        object ArraySerializer : KSerializer<Array<HcCoachingStyle>> by nonNullArraySerializer(Serializer)
    }

    // Same pattern as HcCoachingStyle: a private element serializer that returns null for unknown
    // codes, and a public ArraySerializer that delegates through by.
    enum class HcCoachSkillFocus {
        WEIGHT_MANAGEMENT,
        EATING_HEALTHIER,
        GENERAL_HEALTH,
        STRENGTH_TRAINING,
        INJURY_PREVENTION,
        SENIOR_FITNESS,
        PRENATAL_POSTPARTUM,
        SPORT_PSYCHOLOGY,
        MENTALWELLNESS_LIFECOACHING;

        val code = name.lowercase()

        private object Serializer : EnumAsNullableStringSerializer<HcCoachSkillFocus?>(
            "HcCoachSkillFocus?",
            { it!!.code },
            { HcCoachSkillFocus.entries.firstOrNull { entry -> entry.code == it } }
        )

        object ArraySerializer : KSerializer<Array<HcCoachSkillFocus>>
                by nonNullArraySerializer(Serializer)
    }

    @Serializable(with = LifeEvent.Serializer::class)
    enum class LifeEvent {
        WEDDING,
        VACATION,
        SPORTS,
        BIRTHDAY,
        REUNION,
        FAMILY_GATHERING,
        ANNIVERSARY,
        OTHER,
        NO_EVENT;

        companion object {
            /**
             * Exact, case-sensitive match on the lowercased name; anything else returns null. The
             * Serializer uses this function reference as its decoder.
             */
            internal fun from(code: String): LifeEvent? = entries.firstOrNull { it.code == code }
        }

        val code = name.lowercase()

        object Serializer : EnumAsNullableStringSerializer<LifeEvent?>(
            "LifeEvent?",
            { it!!.code },
            Companion::from
        )
    }

    // Codes are given explicitly rather than derived from the names, so entries can be renamed
    // without changing stored values. Two of them begin with digits, for example "3_months_less".
    @Serializable(with = LifeEventPeriod.Serializer::class)
    enum class LifeEventPeriod(val code: String) {
        NOT_SURE("not_sure"),
        MONTH_LESS("month_less"),
        THREE_MONTHS_LESS("3_months_less"),
        SIX_MONTHS_LESS("6_months_less"),
        SIX_MONTHS_MORE("6_months_more");

        companion object {
            /**
             * Returns null for any string that is not exactly one of the five codes.
             */
            internal fun from(code: String): LifeEventPeriod? = entries.firstOrNull { it.code == code }
        }

        object Serializer : EnumAsNullableStringSerializer<LifeEventPeriod?>(
            "LifeEventPeriod?",
            { it!!.code },
            Companion::from
        )
    }

    // Used only by hcWhyFailed; each reason is written as its lowercased name.
    @Serializable(with = HcFailReason.Serializer::class)
    enum class HcFailReason {
        DIDNOT_ENJOY,
        DIDNOT_FIT,
        LOST_MOTIVATION,
        NO_CHALLENGE,
        TOO_BUSY,
        LACK_OF_SUPPORT,
        OTHER;

        val code = name.lowercase()

        object Serializer : EnumAsStringSerializer<HcFailReason>(
            "HcFailReason",
            { it.code },
            { HcFailReason.entries.first { entry -> entry.code == it } }
        )
    }

    // Used by hcWorkoutEnvironment as lowercased names. It is separate from WorkoutEnvironment,
    // which uses int codes and has no OTHER entry.
    @Serializable(with = HcWorkoutEnvironment.Serializer::class)
    enum class HcWorkoutEnvironment {
        GYM,
        HOME,
        STUDIO_CLASSES,
        OUTDOORS,
        OTHER;

        val code = name.lowercase()

        object Serializer : EnumAsStringSerializer<HcWorkoutEnvironment>(
            "HcWorkoutEnvironment",
            { it.code },
            { HcWorkoutEnvironment.entries.first { entry -> entry.code == it } }
        )
    }

    // Writing YES_UNSPECIFIED stores 2, which reads back as NO, and any int other than 0, 1 or 2
    // decodes to null. Codes fall as impact grows: SERIOUS 0, MILD 1.
    @Serializable(with = KneePain.Serializer::class)
    enum class KneePain(private val code: Int) {
        NO(2),
        YES_UNSPECIFIED(2),
        MILD(1),
        SERIOUS(0);

        /**
         * Exposes the code that the private constructor property keeps hidden.
         */
        fun getCode(): Int {
            return code
        }

        companion object {
            // YES_UNSPECIFIED shares its code with NO, so it is never picked when decoding
            fun from(maxImpact: Int): KneePain? =
                (entries - YES_UNSPECIFIED).firstOrNull { it.code == maxImpact }
        }

        object Serializer : EnumAsNullableIntSerializer<KneePain?>(
            "KneePain?",
            { it!!.code },
            Companion::from,
        )
    }

    // Used only by motivation. ArraySerializer delegates through by to nonNullArraySerializer over
    // a private element serializer that returns null for unknown codes.
    enum class Motivation {
        FEEL_CONFIDENT,
        BE_ACTIVE,
        IMPROVE_SLEEP,
        FEEL_HAPPY,
        BOOST_IMMUNITY,
        BOOST_ENERGY;

        val code = name.lowercase()

        private object Serializer : EnumAsNullableStringSerializer<Motivation?>(
            "Motivation?",
            { it!!.code },
            { Motivation.entries.firstOrNull { entry -> entry.code == it } }
        )

        object ArraySerializer : KSerializer<Array<Motivation>> by nonNullArraySerializer(Serializer)
    }

    // Implemented by Goal and YogaGoal; each decides which of its own entries count as weight
    // loss.
    interface CommonGoal {
        fun isLoseWeight(): Boolean
    }

    // Codes start at 1 and there is no UNKNOWN entry, so 0 or any other unmatched int decodes to
    // null.
    @Serializable(with = Stress.Serializer::class)
    enum class Stress(internal val code: Int) {
        DAILY(1),
        WEEKLY(2),
        NOT_MUCH(3);

        internal object Serializer :
            EnumAsNullableIntSerializer<Stress?>("Stress?", { it!!.code }, {
                entries.find { v -> v.code == it }
            })
    }

    /**
     * Status of the motivation levels of goal execution on scale 1-3
     */
    @Serializable(with = MotivationLevel.Serializer::class)
    enum class MotivationLevel(internal val code: Int) {
        /**
         * Codes 1..3 run from least to most motivated; any other int decodes to null.
         */
        NOT_MUCH(1),
        MOTIVATED(2),
        VERY_MOTIVATED(3);

        internal object Serializer :
            EnumAsNullableIntSerializer<MotivationLevel?>(
                "MotivationLevel?",
                { it!!.code },
                { entries.find { v -> v.code == it } })
    }

    /**
     * How much time a user plans to invest in his goal achievement?
     * FAST is the fastest way to the goal
     * SLOW is the slowest way to the goal
     * NORMAL is the normal way to the goal
     */
    @Serializable(with = PlanPace.Serializer::class)
    enum class PlanPace(val code: Int) {
        /**
         * Codes are not in pace order: FAST is 1, SLOW 2 and NORMAL 3, with 0 for UNKNOWN. Lookups
         * go by code, so declaration order has no effect on the wire.
         */
        UNKNOWN(0),
        FAST(1),
        SLOW(2),
        NORMAL(3);

        internal object Serializer :
            EnumAsNullableIntSerializer<PlanPace?>(
                "PlanPace?",
                { it!!.code },
                { entries.find { v -> v.code == it } })
    }

    /**
     * What is the user's workout experience?
     */
    @Serializable(with = PreviousExperience.Serializer::class)
    enum class PreviousExperience(internal val code: Int) {
        /**
         * WORKOUT_REGULARLY is 1 and NO_EXPERIENCE 4, while MORE_THAN_YEAR_AGO is 2 and
         * LESS_THAN_YEAR_AGO 3. getDefaultAbilityForHc scores these by entry, not by code.
         */
        UNKNOWN(0),
        WORKOUT_REGULARLY(1),
        MORE_THAN_YEAR_AGO(2),
        LESS_THAN_YEAR_AGO(3),
        NO_EXPERIENCE(4);

        internal object Serializer :
            EnumAsNullableIntSerializer<PreviousExperience?>("PreviousExperience?",
                { it!!.code },
                { PreviousExperience.values().find { v -> v.code == it } })
    }

    /**
     *  Which problem areas user wants to improve
     */
    @Serializable
    enum class ProblemArea {
        @SerialName("arms") ARMS,
        @SerialName("chest") CHEST,
        @SerialName("belly") BELLY,
        @SerialName("thighs") THIGHS,
        @SerialName("butt") BUTT
    }

    // Wire codes differ from the names (GET_MORE_FLEXIBLE is "flexibility"), so only the code
    // column fixes stored values.
    enum class YogaGoal(internal val code: String) : CommonGoal {
        REDUCE_BACK_PAIN("reduce_backpain"),
        REDUCE_STRESS("reduce_stress"),
        GET_MORE_FLEXIBLE("flexibility"),
        LOSE_WEIGHT("lose_weight"),
        GET_MORE_FOCUSED("focus"),
        GET_MORE_ENERGY("energy"),
        BURN_FAT("burn_fat"),
        BOOST_LIBIDO("libido"),
        GET_STRONGER("strength");

        /**
         * Both LOSE_WEIGHT and BURN_FAT count as weight loss.
         */
        override fun isLoseWeight() =
            listOf(LOSE_WEIGHT, BURN_FAT).contains(this)

        /**
         * The decode lambda returns null for an unknown code. This element serializer is public,
         * unlike the private ones in the other array-backed enums.
         */
        object Serializer : EnumAsNullableStringSerializer<YogaGoal?>("YogaGoal?",
            { it!!.code }, { code -> values().find { it.code == code } })

        object ArraySerializer : KSerializer<Array<YogaGoal>> {
            private val delegate = nonNullArraySerializer(Serializer)
            override val descriptor: SerialDescriptor get() = delegate.descriptor
            override fun serialize(encoder: Encoder, value: Array<YogaGoal>) {
                delegate.serialize(encoder, value)
            }

            override fun deserialize(decoder: Decoder): Array<YogaGoal> {
                return delegate.deserialize(decoder)
            }
        }
    }
    /**
     * Which workout environment does user have?
     */
    enum class WorkoutEnvironment(val code: Int) {
        /**
         * HOME has code 0 even though GYM is declared first, so codes do not match ordinals.
         * Decoding must go through from, which looks up by code and returns null when nothing
         * matches.
         */
        GYM(1),
        HOME(0),
        STUDIO_CLASSES(2),
        OUTDOORS(3);

        companion object {
            internal fun from(value: Int): WorkoutEnvironment? =
                values().find { it.code == value }
        }

        private object Serializer :
            EnumAsNullableIntSerializer<WorkoutEnvironment?>("WorkoutEnvironment?",
                { it!!.code }, WorkoutEnvironment::from)

        object ArraySerializer : KSerializer<Array<WorkoutEnvironment>> {
            private val delegate = nonNullArraySerializer(Serializer)
            override val descriptor: SerialDescriptor get() = delegate.descriptor
            override fun serialize(encoder: Encoder, value: Array<WorkoutEnvironment>) {
                delegate.serialize(encoder, value)
            }

            override fun deserialize(decoder: Decoder): Array<WorkoutEnvironment> {
                return delegate.deserialize(decoder)
            }
        }
    }

    // Codes 0..4 with UNKNOWN at 0; decoding searches by code and returns null for anything else.
    @Serializable(with = TypicalDay.Serializer::class)
    enum class TypicalDay(val code: Int) {
        UNKNOWN(0),
        SEATED(1),
        ON_FOOT(2),
        ACTIVE(3),
        INACTIVE(4);

        internal object Serializer :
            EnumAsNullableIntSerializer<TypicalDay?>(
                "TypicalDay",
                { it!!.code }, {
                    TypicalDay.values().find { v -> v.code == it }
                })
    }

    companion object {

        /**
         * Bounds are inclusive and come in pairs per unit system (kilograms and centimeters for
         * METRIC, pounds and inches for IMPERIAL), and they are read by the validate functions
         * below.
         */
        const val WEIGHT_MIN_METRIC = 10 // In kilograms

        const val WEIGHT_MAX_METRIC = 635 // In kilograms

        const val WEIGHT_MIN_IMPERIAL = 20 // In pounds

        const val WEIGHT_MAX_IMPERIAL = 1400 // In pounds

        /**
         * Age bounds for validateAge. HC_AGE_MIN raises the lower bound for validateAgeForHc only,
         * which shares AGE_MAX.
         */
        const val AGE_MIN = 10

        const val AGE_MAX = 120

        const val HC_AGE_MIN = 18

        const val HEIGHT_MIN_METRIC = 50 // in centimeters

        const val HEIGHT_MAX_METRIC = 280 // in centimeters

        const val HEIGHT_MIN_IMPERIAL = 20 // in inches

        const val HEIGHT_MAX_IMPERIAL = 110 // in inches

        /**
         * Decodes the map with this class's serializer; any missing field falls back to its
         * default, while birthday, height, weight and units have none and must be present.
         */
        fun fromDocument(doc: Map<*, *>): UserProfile = decode(serializer(), doc)

        /**
         * Latest birthday accepted: 1 January of the current year, minus 13 years, minus one more
         * day. That is the last day of the year 14 years back, and someone born then turns 13 on
         * the last day of the previous year.
         */
        val highestValidBirthDayDate: LocalDate
            get() {
                val now = Clock.System.todayIn(TimeZone.currentSystemDefault())
                val year = now.year
                // This minimum of 13 is local to the getter and separate from AGE_MIN (10), which
                // validateAge uses.
                val minAge = 13
                return LocalDate(year, 1, 1)
                    .minus(minAge, DateTimeUnit.YEAR)
                    .minus(1, DateTimeUnit.DAY)
            }

        /**
         * Earliest birthday accepted: 1 January of the year AGE_MAX (120) years before the current
         * one, with today taken in the system default time zone.
         */
        val lowestValidBirthdayDate: LocalDate
            get() {
                val now = Clock.System.todayIn(TimeZone.currentSystemDefault())
                val year = now.year
                return LocalDate(year, 1, 1)
                    .minus(AGE_MAX, DateTimeUnit.YEAR)
            }

        /**
         * Both ends are inclusive: 50..280 for METRIC in centimeters, 20..110 for IMPERIAL in
         * inches.
         */
        fun validateHeight(value: Int, unit: UnitSystem): Boolean {
            return when (unit) {
                UnitSystem.IMPERIAL -> value in HEIGHT_MIN_IMPERIAL..HEIGHT_MAX_IMPERIAL
                UnitSystem.METRIC -> value in HEIGHT_MIN_METRIC..HEIGHT_MAX_METRIC
            }
        }

        /**
         * Checks only the upper bound, so any value up to the maximum passes, including 0 and
         * negatives.
         */
        fun validateHeightMax(value: Int, unit: UnitSystem): Boolean {
            return when (unit) {
                UnitSystem.IMPERIAL -> value <= HEIGHT_MAX_IMPERIAL
                UnitSystem.METRIC -> value <= HEIGHT_MAX_METRIC
            }
        }

        fun validateWeight(value: Double, unit: UnitSystem): Boolean {
            return when (unit) {
                // Imperial weights are also rounded first: 19.5 lb rounds to 20 and passes, while
                // 19.4 lb rounds to 19 and fails.
                UnitSystem.IMPERIAL -> value.roundToInt() in WEIGHT_MIN_IMPERIAL..WEIGHT_MAX_IMPERIAL
                // Rounds to the nearest whole kg first, so 635.4 passes (rounds to 635) while
                // 635.5 fails (rounds to 636).
                UnitSystem.METRIC -> value.roundToInt() in WEIGHT_MIN_METRIC..WEIGHT_MAX_METRIC
            }
        }

        /**
         * Unlike validateWeight, this compares the raw value without rounding and has no lower
         * bound, so 635.4 kg fails here. The literals repeat WEIGHT_MAX_IMPERIAL and
         * WEIGHT_MAX_METRIC.
         */
        fun validateWeightMax(value: Double, unit: UnitSystem): Boolean {
            return when (unit) {
                UnitSystem.IMPERIAL -> value <= 1400.0
                UnitSystem.METRIC -> value <= 635.0
            }
        }

        /**
         * Converts through WeightOperator, then passes the result to roundTo with decimals (2
         * unless given). copyUnit and the metric getters rely on that default.
         */
        fun convertKgToLbs(kg: Double, decimals: Int = 2): Double {
            return WeightOperator.kgToLbs(kg).roundTo(decimals)
        }

        fun convertLbsToKg(lbs: Double, decimals: Int = 2): Double {
            return WeightOperator.lbsToKg(lbs).roundTo(decimals)
        }

        /**
         * Keeps today's month and day and moves the year back by age. The result is the latest
         * birthday that still gives exactly that age today.
         */
        fun convertAgeToBirthday(age: Int): LocalDate =
            Clock.System.today().minus(age, DateTimeUnit.YEAR)

        // Whole years since the birthday, so the age goes up only on the birthday itself.
        fun convertBirthdayAgeTo(birthday: LocalDate): Int =
            birthday.yearsUntil(Clock.System.today())

        /**
         * The first matching marker wins. URLs with the first marker get their "s96-c" size token
         * swapped for "s300-c", which changes nothing if the token is absent. URLs with the second
         * marker get "?height=300" appended, and any other URL is returned unchanged.
         */
        fun getLargePhotoUrl(photoUrl: String): String {
            return when {
                "googleusercontent" in photoUrl -> photoUrl.replace("s96-c", "s300-c")
                "facebook" in photoUrl -> "$photoUrl?height=300"
                else -> photoUrl
            }
        }

        /**
         * Inclusive: both 10 and 120 pass.
         */
        fun validateAge(value: Int): Boolean {
            return value in AGE_MIN..AGE_MAX
        }

        /**
         * Inclusive 18..120; shares its upper bound with validateAge.
         */
        fun validateAgeForHc(value: Int): Boolean {
            return value in HC_AGE_MIN..AGE_MAX
        }
    }
}
