/*
 * Defines the legacy user profile model: one serializable data class with the profile fields
 * (gender, goals, weight and height, schedule times, diet, coaching and habit choices). Nested
 * enums hold fixed choice lists, and small Parcelable Room entities wrap an Int id for choices
 * keyed by a number or by an Android resource id. The companion objects of those wrappers hold the
 * known values, and some also hold an ALL array. Top-level extensions turn a Fitness level into an
 * integer and a PlanPace with a PlanWorkoutDuration into plan weeks, and the ENV_ properties
 * supply the tool ids that both workout environment wrappers use.
 */
package com.tortevex.fitify.data.entity.legacy

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.tortevex.fitify.R
import com.tortevex.fitify.data.entity.DeviceOs
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.UnitSystem
import com.tortevex.fitify.data.entity.UserProfile.CommonGoal
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only gender, workoutsPerWeek, weight, height and unitSystem lack defaults, so
 * kotlinx.serialization decoding fails when any of them is missing, while every other absent field
 * takes its default. The nullable Boolean flags have three states: an absent meal-plan flag
 * decodes as true and an absent dinnerNoProtein as false, but an explicit null stays null. The
 * generated equals and hashCode compare the Array properties by reference, and copy() keeps the
 * same array instances, so two profiles holding equal but separate arrays are not equal.
 */
@Serializable
data class UserProfile(
    val gender: Gender,
    val goal: Goal? = null,

    val yogaGoals: Array<YogaGoal>? = null,

    val bodyType: BodyType? = null,

    /**
     * Problem areas which may include: [ProblemArea.ARMS], [ProblemArea.CHEST], [ProblemArea.BELLY],
     * [ProblemArea.LEGS], [ProblemArea.BACK], [ProblemArea.BUTT]
     */
    val problemAreas: Array<ProblemArea>? = null,

    val fitness: Fitness? = null,

    val language: String? = null,

    val age: Int? = null,

    val workoutsPerWeek: Int,

    val weight: Double,

    val height: Double,

    val unitSystem: UnitSystem,

    val hasKneePain: Boolean = false,

    val kneePain: KneePain? = null,

    /**
     * Typical day of Fitify users: MOVING, ACTIVE, BUSY
     */
    val typicalDay: TypicalDay? = null,

    val planPace: PlanPace? = null,

    val badHabits: Array<BadHabit>? = null,

    val timeToFallAsleep: Int? = null,

    val timeToWakeUp: Int? = null,

    val bathTime: Int? = null,

    val breakfastTime: Int? = null,

    val lunchTime: Int? = null,

    val dinnerTime: Int? = null,

    val workStartTime: Int? = null,

    val workEndTime: Int? = null,

    val aiCoachSkillsFocus: Array<AiCoachSkillsFocus>? = null,

    val aiCoachCoachingStyle: Array<AiCoachCoachingStyle>? = null,

    val workoutExperience: PreviousExperience? = null,

    val nutritionExperience: PreviousExperience? = null,

    val stress: Stress? = null,

    val motivation: Array<Motivation>? = null,

    val motivationLevel: MotivationLevel? = null,

    val commitment: Commitment? = null,

    val diet: Diet? = null,

    val excludedIngredients: Array<ExcludedIngredient>? = null,

    val favoriteIngredients: Array<FavoriteIngredient>? = null,

    val cookingPreferences: Array<CookingPreference>? = null,

    val breakfastMealPlanEnabled: Boolean? = true,

    val lunchMealPlanEnabled: Boolean? = true,

    val dinnerMealPlanEnabled: Boolean? = true,

    val snackMealPlanEnabled: Boolean? = true,

    val dinnerNoProtein: Boolean? = false,

    val breakfastNoProtein: Boolean? = null,

    val lunchNoProtein: Boolean? = null,

    val snackNoProtein: Boolean? = null,

    /**
     * Space that is available for workout can be one of [WorkoutEnvironment.ALL]
     */
    val workoutEnvironment: Array<WorkoutEnvironment>? = null,

    val exerciseLoudness: ExerciseLoudness? = null,

    val workoutDuration: PlanWorkoutDuration? = null,

    val equipment: Array<PredefinedFitnessTool>? = null,

    /**
     * Selected goals from [HcGoals.ALL]
     */
    val hcGoals: Array<HcGoals>? = null,

    /**
     * Date when the user wants to reach the desired weight
     */
    val hcGoalDateTimestamp: Int? = null,

    /**
     * Dream weight to reach
     */
    val hcDreamWeight: Int? = null,

    val hcDiscipline: Int? = null,

    val hcExperience: Int? = null,

    val hcTypicalDay: Int? = null,

    val hcWorkoutEnvironments: Array<HcWorkoutEnvironment>? = null,

    val hcFailReasons: Array<HcFailReason>? = null,

    val hcMotivations: Array<HcMotivation>? = null,

    val hcCoachSkillFocus: Array<HcCoachSkillFocus>? = null,

    val hcCoachGender: CoachGender? = null,

    val hcCoachingStyles: Array<HcCoachingStyle>? = null,

    val deviceOs: DeviceOs? = null,

    val hcSteps: Boolean? = false,

    val hcFood: Boolean? = false,

    val hcWater: Boolean? = false,

    val hcBreathe: Boolean? = false,

    val lifeEvent: LifeEvent? = null,

    val lifeEventPeriod: LifeEventPeriod? = null,
) : java.io.Serializable {
    // Both kotlinx.serialization (by default) and Java serialization encode these enums by
    // constant name, so renaming a constant such as nonSpecified stops stored data that holds the
    // old name from decoding.
    enum class Gender {
        male,
        female,
        nonSpecified
    }

    // Implements CommonGoal from the current UserProfile, so code written against that interface
    // also accepts this legacy goal.
    enum class Goal : CommonGoal {
        loseWeight,
        buildMuscle,
        stayHealthy,
        becomeStronger,
        becomeFlexible;

        /**
         * True only for loseWeight; the other four constants return false.
         */
        override fun isLoseWeight() = this == loseWeight

        /**
         * Both platform defaults are loseWeight, so code reading either one gets the same goal.
         */
        companion object {
            val defaultAndroid = loseWeight
            val defaultIos = loseWeight
        }
    }

    enum class BodyType {
        ectomorph,
        mesomorph,
        endomorph
    }

    enum class Fitness {
        sedentary,
        lightlyActive,
        moderatelyActive,
        veryActive
    }

    enum class KneePain {
        frequently,
        rarely,
        never
    }

    enum class ExcludedIngredient {
        meat,
        dairy,
        gluten,
        nuts
    }

    enum class FavoriteIngredient {
        chicken,
        salmon,
        broccoli,
        mediterranean,
        asian,
        mexican,
        italian
    }

    enum class CookingPreference {
        fast,
        quick,
        gourmet,
    }

    enum class PreviousExperience {
        tried,
        some,
        experienced
    }

    enum class Stress {
        neverStressed,
        stressed,
        alwaysStressed
    }

    enum class Commitment {
        quitEarly,
        someTimes,
        committed
    }

    enum class Diet {
        noTracking,
        keto,
        lowCarb,
        paleo,
        mediterranean,
        nonVegetarian,
        vegetarian
    }

    enum class Motivation {
        staying_healthy,
        lose_weight,
        get_more_toned,
        gain_muscle,
        improve_cardio,
        becoming_more_active,
        lower_stress,
        live_longer
    }

    enum class ExerciseLoudness {
        any,
        moderate,
        silent
    }

    enum class AiCoachSkillsFocus {
        improve_warmup, improve_form, improve_movements, improve_breathing, progress_to_being
    }

    enum class AiCoachCoachingStyle {
        positive, scientific, calmZen, disciplinedGrit
    }

    enum class TypicalDay {
        moving, active, busy
    }

    enum class MotivationLevel {
        highlyMotivated, moderatelyMotivated, slightlyMotivated
    }

    enum class PlanPace {
        easy, medium, hard
    }

    enum class CoachGender {
        male, female, noPreference
    }

    // Wraps an Int id as a Room entity whose primary key is that id, made Parcelable by the
    // parcelize plugin; the lint suppression covers the CREATOR that the plugin generates.
    // kotlinx.serialization writes it as an object holding id, not as a bare number. Because the
    // only parameter has a default, a no-argument constructor also exists, and it gives id 0,
    // which no companion constant uses. The same pattern repeats in the wrapper classes below.
    @Serializable
    @SuppressLint("ParcelCreator")
    @Parcelize
    @Entity(tableName = "yoga_goal")
    data class YogaGoal(
        @PrimaryKey val id: Int = 0
    ) : Parcelable {
        /**
         * The known goals use the consecutive ids 26 to 34. Data-class equality means any YogaGoal
         * built with one of these ids equals the matching constant, so values read back from
         * storage compare equal to them.
         */
        companion object {
            val one = YogaGoal(26)
            val two = YogaGoal(27)
            val three = YogaGoal(28)
            val four = YogaGoal(29)
            val five = YogaGoal(30)
            val six = YogaGoal(31)
            val seven = YogaGoal(32)
            val eight = YogaGoal(33)
            val nine = YogaGoal(34)
        }
    }

    // Identity is an Android drawable resource id, so the constants take their values from the
    // generated R class rather than from literals. Two ProblemArea values are equal exactly when
    // they point at the same drawable.
    @Serializable
    @SuppressLint("ParcelCreator")
    @Parcelize
    @Entity(tableName = "problem_area")
    data class ProblemArea(
        /**
         * ARMS - [R.drawable.ic_muscles], CHEST - [R.drawable.ic_chest], BELLY - [R.drawable.ic_belly_2]
         * LEGS - [R.drawable.ic_legs_2], BACK - [R.drawable.ic_back], BUTT - [R.drawable.ic_butt_2]
         */
        @DrawableRes @PrimaryKey val resId: Int = 0
    ) : Parcelable {
        /**
         * There is no ALL array here; these six constants match the list in the problemAreas
         * comment.
         */
        companion object {
            val ARMS = ProblemArea(R.drawable.ic_muscles)
            val CHEST = ProblemArea(R.drawable.ic_chest)
            val BELLY = ProblemArea(R.drawable.ic_belly_2)
            val LEGS = ProblemArea(R.drawable.ic_legs_2)
            val BACK = ProblemArea(R.drawable.ic_back)
            val BUTT = ProblemArea(R.drawable.ic_butt_2)
        }
    }

    // Ids 20 to 24. The numeric ranges of BadHabit, YogaGoal, HcGoals, HcFailReason and
    // HcMotivation do not overlap, although each class has its own table and data-class equality
    // also checks the class.
    @Serializable
    @SuppressLint("ParcelCreator")
    @Parcelize
    @Entity(tableName = "bad_habits")
    data class BadHabit(
        @PrimaryKey val id: Int = 0
    ) : Parcelable {
        companion object {
            val sugar = BadHabit(20)
            val alcohol = BadHabit(21)
            val tobacco = BadHabit(22)
            val sleepless = BadHabit(23)
            val sweet = BadHabit(24)
        }
    }

    // Keyed by the ENV_ tool ids at the bottom of this file. A WorkoutEnvironment and an
    // HcWorkoutEnvironment with the same toolId are still never equal, because they are different
    // classes.
    @Serializable
    @SuppressLint("ParcelCreator")
    @Parcelize
    @Entity(tableName = "workout_environment")
    data class WorkoutEnvironment(
        /**
         * HOME -[PredefinedFitnessTool.ENV_HOME], GYM -[PredefinedFitnessTool.ENV_GYM],
         * OUTDOORS -[PredefinedFitnessTool.ENV_OUTDOORS]
         */
        @PrimaryKey
        val toolId: Int = 0
    ) : Parcelable {
        companion object {
            val HOME = WorkoutEnvironment(PredefinedFitnessTool.ENV_HOME)
            val GYM = WorkoutEnvironment(PredefinedFitnessTool.ENV_GYM)
            val OUTDOORS = WorkoutEnvironment(PredefinedFitnessTool.ENV_OUTDOORS)

            /**
             * ALL holds the same three instances as the named constants, in the order HOME, GYM,
             * OUTDOORS, so both reference and value comparisons against its items match.
             */
            val ALL = arrayOf(HOME, GYM, OUTDOORS)
        }
    }

    // Ids 40 to 44, one for each companion constant.
    @Serializable
    @SuppressLint("ParcelCreator")
    @Parcelize
    @Entity(tableName = "hc_goal")
    data class HcGoals(
        @PrimaryKey val id: Int = 0
    ) : Parcelable {
        companion object {
            val healthy = HcGoals(40)
            val fit = HcGoals(41)
            val strong = HcGoals(42)
            val burnCalories = HcGoals(43)
            val flexible = HcGoals(44)
            /**
             * ALL holds all five constants in declaration order.
             */
            val ALL = arrayOf(healthy, fit, strong, burnCalories, flexible)
        }
    }

    // Uses the same tool-id keys as WorkoutEnvironment but has lower-case constant names and its
    // own hc_workout_environment table; it backs the hcWorkoutEnvironments field.
    @Serializable
    @SuppressLint("ParcelCreator")
    @Parcelize
    @Entity(tableName = "hc_workout_environment")
    data class HcWorkoutEnvironment(
        /**
         * HOME -[PredefinedFitnessTool.ENV_HOME], GYM -[PredefinedFitnessTool.ENV_GYM],
         * OUTDOORS -[PredefinedFitnessTool.ENV_OUTDOORS]
         */
        @PrimaryKey
        val toolId: Int = 0
    ) : Parcelable {
        companion object {
            val home = HcWorkoutEnvironment(PredefinedFitnessTool.ENV_HOME)
            val gym = HcWorkoutEnvironment(PredefinedFitnessTool.ENV_GYM)
            val outdoors = HcWorkoutEnvironment(PredefinedFitnessTool.ENV_OUTDOORS)
            /**
             * ALL keeps home, gym, outdoors in the same order as WorkoutEnvironment.ALL, so items
             * at equal indexes share a toolId.
             */
            val ALL = arrayOf(home, gym, outdoors)
        }
    }

    // Ids 58 to 63, and ALL includes dontKnow as an ordinary last choice.
    @Serializable
    @SuppressLint("ParcelCreator")
    @Parcelize
    @Entity(tableName = "hc_fail_reason")
    data class HcFailReason(
        @PrimaryKey val id: Int = 0
    ) : Parcelable {
        companion object {
            val motivation = HcFailReason(58)
            val place = HcFailReason(59)
            val time = HcFailReason(60)
            val workouts = HcFailReason(61)
            val noResults = HcFailReason(62)
            val dontKnow = HcFailReason(63)
            val ALL = arrayOf(motivation, place, time, workouts, noResults, dontKnow)
        }
    }

    // Ids 64 to 68 continue straight on from the 63 of HcFailReason, and dontKnow is again the
    // last entry of ALL.
    @Serializable
    @SuppressLint("ParcelCreator")
    @Parcelize
    @Entity(tableName = "hc_motivation")
    data class HcMotivation(
        @PrimaryKey val id: Int = 0
    ) : Parcelable {
        companion object {
            val friendlyCommunity = HcMotivation(64)
            val coachMotivates = HcMotivation(65)
            val achieveGoals = HcMotivation(66)
            val expertTeam = HcMotivation(67)
            val dontKnow = HcMotivation(68)
            val ALL = arrayOf(friendlyCommunity, coachMotivates, achieveGoals, expertTeam, dontKnow)
        }
    }

    // ALL repeats every constant in declaration order, the same content as entries, but it is
    // written out by hand, so a constant added to the enum stays out of ALL until it is added here
    // too.
    enum class HcCoachSkillFocus {
        form,
        warmUp,
        exercises,
        breathing;

        companion object {
            val ALL = arrayOf(form, warmUp, exercises, breathing)
        }
    }

    // ALL lists all four constants in declaration order and, like HcCoachSkillFocus, must be
    // edited by hand when the enum changes.
    enum class HcCoachingStyle {
        positive,
        science,
        scientific,
        gritty;

        companion object {
            val ALL = arrayOf(positive, science, scientific, gritty)
        }
    }

    // Ids are string resource ids from R rather than literals, so equality and stored keys depend
    // on those generated values.
    @Serializable
    @SuppressLint("ParcelCreator")
    @Parcelize
    @Entity(tableName = "life_event")
    data class LifeEvent(
        @PrimaryKey val id: Int = 0
    ) : Parcelable {
        companion object {
            val injury = LifeEvent(R.string.life_event_injury)
            val newSport = LifeEvent(R.string.life_event_new_sport)
            val vacation = LifeEvent(R.string.life_event_vacation)
            val lifeChange = LifeEvent(R.string.life_event_life_change)
            val illness = LifeEvent(R.string.life_event_illness)
        }
    }

    // Uses the same string-resource keying as LifeEvent; p1 to p5 take life_event_period1 to
    // life_event_period5 in order.
    @Serializable
    @SuppressLint("ParcelCreator")
    @Parcelize
    @Entity(tableName = "life_event_period")
    data class LifeEventPeriod(
        @PrimaryKey val id: Int = 0
    ) : Parcelable {
        companion object {
            val p1 = LifeEventPeriod(R.string.life_event_period1)
            val p2 = LifeEventPeriod(R.string.life_event_period2)
            val p3 = LifeEventPeriod(R.string.life_event_period3)
            val p4 = LifeEventPeriod(R.string.life_event_period4)
            val p5 = LifeEventPeriod(R.string.life_event_period5)
        }
    }

}

/**
 * Maps each activity level to an integer that rises by 2 per level, from 5 for sedentary to 11 for
 * veryActive; for example, moderatelyActive gives 9. The when is exhaustive, so a new Fitness
 * constant will not compile until it gets a value here.
 */
fun UserProfile.Fitness.goalInt(): Int = when (this) {
    UserProfile.Fitness.sedentary -> 5
    UserProfile.Fitness.lightlyActive -> 7
    UserProfile.Fitness.moderatelyActive -> 9
    UserProfile.Fitness.veryActive -> 11
}

/**
 * The plan length in weeks drops as the pace gets harder or the sessions get longer. For example,
 * medium pace with MEDIUM sessions gives 7 weeks, and hard pace with LENGTHY sessions gives 4. Both
 * `when` blocks are exhaustive over their enums, so adding a duration or a pace will not compile
 * until every combination here has a value.
 */
fun UserProfile.PlanPace.weeks(duration: PlanWorkoutDuration): Int = when (duration) {
    // The outer when picks the row by session length and the inner when picks the column by pace.
    // Within one pace, weeks fall from BRIEF to LENGTHY: easy goes 12, 10, 8, medium goes 8, 7, 6
    // and hard goes 6, 5, 4.
    PlanWorkoutDuration.BRIEF -> when (this) {
        UserProfile.PlanPace.easy -> 12
        UserProfile.PlanPace.medium -> 8
        UserProfile.PlanPace.hard -> 6
    }
    PlanWorkoutDuration.MEDIUM -> when (this) {
        UserProfile.PlanPace.easy -> 10
        UserProfile.PlanPace.medium -> 7
        UserProfile.PlanPace.hard -> 5
    }
    // Easy with LENGTHY sessions and medium with BRIEF sessions both give 8 weeks, so a week count
    // alone does not identify the pace and duration pair.
    PlanWorkoutDuration.LENGTHY -> when (this) {
        UserProfile.PlanPace.easy -> 8
        UserProfile.PlanPace.medium -> 6
        UserProfile.PlanPace.hard -> 4
    }
}

/**
 * Tool ids of the three workout environments, which WorkoutEnvironment and HcWorkoutEnvironment
 * use as their identity. The data.entity PredefinedFitnessTool enum has no environment entries, so
 * the ids live here; 0 stays free as the "none" default of both classes.
 */
val PredefinedFitnessTool.Companion.ENV_HOME: Int get() = 1
/**
 * Each getter returns the same constant on every call. The three ids must stay distinct, because
 * the equality and Room primary keys of WorkoutEnvironment and HcWorkoutEnvironment rest on toolId
 * alone.
 */
val PredefinedFitnessTool.Companion.ENV_GYM: Int get() = 2
val PredefinedFitnessTool.Companion.ENV_OUTDOORS: Int get() = 3
