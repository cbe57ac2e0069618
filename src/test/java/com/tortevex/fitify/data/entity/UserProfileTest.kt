/*
 * Checks UserProfile in four ways: the document mapping and its read-back, unit switching with
 * copyUnit, derived age, BMI and diet exclusions, and the static validators. Every test starts
 * from the single fully populated metric profile. Age cases take today's date from the system
 * clock and place birthdays relative to it.
 */
package com.tortevex.fitify.data.entity

import com.tortevex.fitify.datetime.today
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class UserProfileTest {

    /**
     * Every optional group is filled, so the round trip covers each wire key and each array field.
     */
    private val profile = UserProfile(
        gender = UserProfile.Gender.FEMALE,
        goal = UserProfile.Goal.LOSE_FAT,
        yogaGoals = arrayOf(UserProfile.YogaGoal.GET_MORE_FLEXIBLE),
        problemAreas = arrayOf(UserProfile.ProblemArea.BELLY),
        fitness = UserProfile.Fitness.FIT,
        birthdayInternal = "1990-06-15",
        height = 170,
        weight = 65.0,
        goalWeight = 60.0,
        unit = UnitSystem.METRIC,
        maxImpact = UserProfile.KneePain.MILD,
        diet = UserProfile.Diet.VEGAN,
        excludedIngredients = arrayOf(UserProfile.ExcludedIngredient.NUTS),
        workoutEnvironment = arrayOf(UserProfile.WorkoutEnvironment.HOME),
        workoutDuration = PlanWorkoutDuration.MEDIUM,
        fitnessTools = arrayOf(PredefinedFitnessTool.KETTLEBELL),
        hcCoachGender = UserProfile.CoachGender.MALE,
        deviceOs = DeviceOs.ANDROID,
        lifeEvent = UserProfile.LifeEvent.WEDDING,
        lifeEventPeriod = UserProfile.LifeEventPeriod.THREE_MONTHS_LESS
    )

    @Test
    fun documentUsesWireKeysAndCodesAndReadsBack() {
        val doc = profile.toDocument()
        // Wire keys differ from property names, e.g. birthdayInternal is stored as birthday, unit
        // as units and workoutDuration as workout_length; values are short strings or Long codes.
        assertEquals("f", doc["gender"])
        assertEquals(1L, doc["goal"])
        assertEquals("1990-06-15", doc["birthday"])
        assertEquals("metric", doc["units"])
        assertEquals(listOf("flexibility"), doc["yoga_goals"])
        assertEquals(listOf("belly"), doc["problem_areas"])
        assertEquals(listOf(0L), doc["workout_environment"])
        assertEquals(2L, doc["workout_length"])
        assertEquals("wedding", doc["life_event"])
        assertEquals("3_months_less", doc["life_event_period"])
        // defaults are left out
        assertFalse(doc.containsKey("newsletter"))
        assertFalse(doc.containsKey("stress"))

        val back = UserProfile.fromDocument(doc)
        // Equality and hashCode match after the round trip, so array fields compare by content.
        assertEquals(profile, back)
        assertEquals(profile.hashCode(), back.hashCode())
        // Changing one array's content breaks equality, so arrays take part in equals.
        assertNotEquals(profile, back.copy(problemAreas = arrayOf(UserProfile.ProblemArea.ARMS)))
    }

    @Test
    fun copyUnitConvertsMeasurementsTogether() {
        val imperial = profile.copyUnit(UnitSystem.IMPERIAL)
        assertEquals(UnitSystem.IMPERIAL, imperial.unit)
        // Height rounds to the nearest inch.
        assertEquals(67, imperial.height) // 170 cm / 2.54 = 66.9 in
        assertEquals(UserProfile.convertKgToLbs(65.0), imperial.weight, 0.0)
        assertEquals(UserProfile.convertKgToLbs(60.0), imperial.goalWeight, 0.0)
        // metricWeight converts back to about 65 kg.
        assertEquals(65.0, imperial.metricWeight, 0.05)
        // Asking for the current unit returns the same instance, not a copy.
        assertSame(profile, profile.copyUnit(UnitSystem.METRIC))
    }

    @Test
    fun ageBmiAndValidators() {
        val today = Clock.System.today()
        val turning30Tomorrow = today.minus(30, DateTimeUnit.YEAR).plus(1, DateTimeUnit.DAY)
        // Age counts whole years: a 30th birthday due tomorrow still gives 29.
        assertEquals(29, profile.copyBirthday(turning30Tomorrow.toString()).age)
        assertEquals(30, profile.copyBirthday(today.minus(30, DateTimeUnit.YEAR).toString()).age)
        // Without a birthday, ageInternal supplies the age.
        assertEquals(25, profile.copy(birthdayInternal = null, ageInternal = 25).age)

        // 65 / 2.89 is about 22.49, which comes out as 22.5f.
        assertEquals(22.5f, profile.bmi) // 65 / 1.7²
        // VEGAN adds dairy, eggs and fish after the explicitly excluded nuts.
        assertEquals(arrayOf(UserProfile.ExcludedIngredient.NUTS, UserProfile.ExcludedIngredient.DAIRY,
            UserProfile.ExcludedIngredient.EGGS, UserProfile.ExcludedIngredient.FISH).toList(),
            profile.allExcludedIngredients.toList())

        // Bounds pinned here: metric height from 50, metric weight up to 635.4, imperial weight
        // 19.5 allowed, age 9 refused, and the HC age minimum of 18.
        assertTrue(UserProfile.validateHeight(50, UnitSystem.METRIC))
        assertFalse(UserProfile.validateHeight(49, UnitSystem.METRIC))
        assertTrue(UserProfile.validateWeight(635.4, UnitSystem.METRIC))
        assertFalse(UserProfile.validateWeight(635.5, UnitSystem.METRIC))
        assertTrue(UserProfile.validateWeight(19.5, UnitSystem.IMPERIAL))
        assertFalse(UserProfile.validateAge(9))
        assertFalse(UserProfile.validateAgeForHc(17))
        assertTrue(UserProfile.validateAgeForHc(18))
    }

    @Test
    fun convertBirthdayAgeToCountsWholeYears() {
        val today = Clock.System.today()
        val birthdayTomorrow = today.minus(30, DateTimeUnit.YEAR).plus(1, DateTimeUnit.DAY)
        // A birthday due tomorrow has not yet completed the 30th year.
        assertEquals(29, UserProfile.convertBirthdayAgeTo(birthdayTomorrow))
        assertEquals(30, UserProfile.convertBirthdayAgeTo(today.minus(30, DateTimeUnit.YEAR)))
        // convertAgeToBirthday(30) reads back as exactly 30.
        assertEquals(30, UserProfile.convertBirthdayAgeTo(UserProfile.convertAgeToBirthday(30)))
    }
}
