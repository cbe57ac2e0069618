/*
 * Checks entity logic by building values directly and comparing them with expected copies. It
 * covers Session's document round trip, CoachingWorkout's reps flag and Achievement's progress
 * arithmetic. It also covers choosing the current achievement, PlanProgress's step transitions,
 * and Weight and Distance unit conversions.
 */
package com.tortevex.fitify.data.entity

import com.tortevex.fitify.data.entity.workout.CoachingWorkout
import com.tortevex.fitify.data.entity.workout.Volume
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDefinition
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

class ModelTest {

    @Test
    fun sessionDocumentRoundTrip() {
        val session = Session(
            id = "s1", timestamp = Date(1_700_000_000_000), title = "Full body", titleResource = "res",
            duration = 900, calories = 120, type = Session.Type.PLAN_WORKOUT,
            tools = listOf(PredefinedFitnessTool.KETTLEBELL), exerciseCount = 12,
            planType = WorkoutType.values().first(), planVariant = PlanWorkoutDefinition.Variant.TOOL,
            planId = 3, day = 5, difficulty = 4, comment = "well done", imageUrl = "https://x/img.png"
        )
        val doc = session.toDocument()
        // the caller passes the stored timestamp on its own
        val back = Session.fromDocument("s1", doc, doc["timestamp"] as Date)
        // difficulty and comment come back null, so the round trip does not keep them.
        assertEquals(session.copy(difficulty = null, comment = null), back)
        // a session without calories reads back too
        val noCalories = session.copy(calories = null, difficulty = null, comment = null)
        // A null calories value survives the round trip as null.
        assertEquals(noCalories, Session.fromDocument("s1", noCalories.toDocument(), doc["timestamp"] as Date))
    }

    @Test
    fun coachingWorkoutKeepsItsRepsFlag() {
        // Only repsBased matters here; the activity's other fields are filler.
        val activity = FirestoreCoachPlanDayActivity("a1", "workout", "Legs", null, false, null, null, 20, null, 0, emptySet())
        assertTrue(CoachingWorkout(emptyList(), emptyList(), activity, "d1", repsBased = true).isRepsBased)
    }

    @Test
    fun achievementProgressCarriesLeftoverAndCurrentMovesOn() {
        val type = AchievementType("hill", 50, "d", "t")
        val first = Achievement(type, null, null)
        // Against a value of 50, 100 adds a fifth, i.e. 20, and leaves 0 over.
        assertEquals(0, first.updateProgress(100)) // a fifth of 100 fits fully
        assertEquals(20, first.progress)
        assertNull(first.achieved)

        val second = Achievement(type, 40, null)
        // From 40, 10 more reaches 50, which is half of the 20 a full 100 would add, so 50 of the
        // 100 is returned; progress caps at 50 and achieved is set.
        assertEquals(50, second.updateProgress(100)) // only 10 of 20 fit: 50 s left over
        assertEquals(50, second.progress)
        assertNotNull(second.achieved)

        // The unachieved entry is current even when it comes later; with only an achieved entry,
        // that entry is returned.
        assertSame(first, Achievement.getCurrent(listOf(second, first)))
        assertSame(second, Achievement.getCurrent(listOf(second)))
    }

    @Test
    fun planProgressSteps() {
        val started = PlanProgress().startPlan("plan")
        assertEquals(PlanProgress("plan", 0, 0, 1, 0), started)
        val twoDays = started.finishDay().finishDay()
        assertEquals(PlanProgress("plan", 0, 2, 1, 2), twoDays)
        assertEquals(PlanProgress("plan", 1, 0, 1, 4), twoDays.finishWeek(4))
        val reset = twoDays.resetPlan()
        assertEquals(PlanProgress(null, 0, 0, 1, 0), reset)
        // Starting again after a reset yields planId 2.
        assertEquals(2, reset.startPlan("other").planId)
    }

    @Test
    fun weightAndDistanceInUnits() {
        // METRIC keeps kilograms unchanged.
        assertEquals(Kg(80.0), Weight.createFromKg(80.0, UnitSystem.METRIC))
        val lbs = Weight.createFromKg(80.0, UnitSystem.IMPERIAL)
        // IMPERIAL converts 80 kg to about 176.37 lbs, and getKg goes back to 80 kg.
        assertEquals(176.37, lbs.value, 0.01)
        assertEquals(80.0, lbs.getKg(), 1e-9)
        val inUnit = Weight.createInUnit(100.0, UnitSystem.IMPERIAL, 2)
        assertEquals(Lbs(100.0, 2), inUnit)
        // 100 lbs is 100 × 0.45359237 kg.
        assertEquals(45.359237, inUnit.getKg(), 1e-9)

        // Distances are held in metres: 5.25 km becomes 5250.
        assertEquals(Volume.Distance.Km(5250), Volume.Distance.createInUnit(5.25, UnitSystem.METRIC))
        val mi = Volume.Distance.createInUnit(2.0, UnitSystem.IMPERIAL)
        // 2 mi is 3218.688 m, rounded to 3219, while value still reports 2.0 miles.
        assertEquals(Volume.Distance.Mi(3219), mi)
        assertEquals(2.0, mi.value, 0.0)
    }
}
