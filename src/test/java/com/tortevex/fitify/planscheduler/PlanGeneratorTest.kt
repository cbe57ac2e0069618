/*
 * Checks FitnessPlanGenerator's week of plan days and PlanWorkoutGenerator's variants against one
 * fixed plan. The expectations fit a two-week first segment with no types of its own, where days
 * take the plan's three types and difficulty rises from 0.8 to 1.0. They also fit a three-week
 * second segment with its own two types and a fixed 1.2, so weeks 0 to 4 exist and week 5 is past
 * the end.
 */
package com.tortevex.fitify.planscheduler

import com.tortevex.fitify.data.definition.ExerciseSetDefinitions
import com.tortevex.fitify.data.entity.FitnessPlan
import com.tortevex.fitify.data.entity.FitnessPlanDay
import com.tortevex.fitify.data.entity.PlanProgress
import com.tortevex.fitify.data.entity.PlanSegment
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.UserAbility
import com.tortevex.fitify.data.entity.UserProfile
import com.tortevex.fitify.data.entity.WorkoutType
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDefinition
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import com.tortevex.fitify.scheduler.TestExercises
import com.tortevex.fitify.scheduler.data.scheduler.WorkoutScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

class PlanGeneratorTest {

    private val plan = FitnessPlan(
        "p", "P", "P", "m", "f", UserProfile.Gender.MALE, 50, 50, null, null, null, null,
        listOf(WorkoutType.INTERVAL_TRAINING, WorkoutType.ROUNDS, WorkoutType.STRENGTH_CARDIO), 1.0, 1.0,
        listOf(
            PlanSegment("a", 2, null, null, 0.8, 1.0),
            PlanSegment("b", 3, listOf(WorkoutType.TABATA, WorkoutType.HIIT), 1.2, null, null)
        )
    )

    @Test
    fun thisWeekRotatesTypesByPlanDayAndInterpolatesDifficulty() {
        val generator = FitnessPlanGenerator()
        // Progress sits on plan day 4 at week day 1, so the week starts at plan day 3 and its
        // three days are 3, 4 and 5; each type is the plan's list at planDay mod 3, so day 3 gives
        // INTERVAL_TRAINING.
        val week1 = generator.getThisWeek(plan, PlanProgress("p", week = 1, weekDay = 1, planId = 3, planDay = 4), 3)
        assertEquals(listOf(3, 4, 5), week1.map { it.planDay })
        assertEquals(listOf(WorkoutType.INTERVAL_TRAINING, WorkoutType.ROUNDS, WorkoutType.STRENGTH_CARDIO), week1.map { it.workoutType })
        assertTrue(week1.all { it.difficultyCoefficient == 1.0 && it.planId == 3 && it.planCode == "p" })
        assertEquals(0.8, generator.getThisWeek(plan, PlanProgress("p", 0, 0, 3, 0), 3)[0].difficultyCoefficient, 1e-9)
        val week2 = generator.getThisWeek(plan, PlanProgress("p", week = 2, weekDay = 0, planId = 3, planDay = 6), 2)
        // In week 2 the second segment's two types take over, indexed by planDay mod 2: day 6
        // gives TABATA and day 7 gives HIIT.
        assertEquals(listOf(WorkoutType.TABATA, WorkoutType.HIIT), week2.map { it.workoutType })
        assertEquals(1.2, week2[1].difficultyCoefficient, 1e-9)
        assertTrue(generator.getThisWeek(plan, PlanProgress("p", week = 5), 3).isEmpty())
    }

    @Test
    fun bodyweightVariantGivesASeededWorkoutOfItsDuration() {
        val generator = PlanWorkoutGenerator(WorkoutScheduler())
        val day = FitnessPlanDay(0, WorkoutType.INTERVAL_TRAINING, "p", 3, 4, 1.0, 1.0, 1.0)
        val ability = UserAbility(60, 60, 60)
        val definition = generator.getBodyweightWorkoutVariant(day, ability, PlanWorkoutDuration.MEDIUM)
        // Two calls with the same arguments must give equal definitions, so the variant's choices
        // can't change from one call to the next.
        assertEquals(definition, generator.getBodyweightWorkoutVariant(day, ability, PlanWorkoutDuration.MEDIUM))
        assertEquals(PlanWorkoutDefinition.Variant.BODYWEIGHT, definition.variant)
        assertEquals(52, definition.difficulty) // 60 × 1.0 − 8
        assertEquals(1, definition.rounds)
        assertTrue(definition.duration in 15..25)

        val exercises = TestExercises.bodyweight(TestExercises.strengthCodes(30))
        val workout = generator.getWorkout(definition, ExerciseSetDefinitions.FULL_BODY, exercises, 2)
        // The built workout may miss the definition's minutes by at most one either way.
        assertTrue("${workout.durationInMins} for ${definition.duration}", abs(workout.durationInMins - definition.duration) <= 1)

        val tools = listOf(PredefinedFitnessTool.DUMBBELL, PredefinedFitnessTool.KETTLEBELL, PredefinedFitnessTool.TRX, PredefinedFitnessTool.YOGA)
        val toolVariant = generator.getToolWorkoutVariant(day, ExerciseSetDefinitions.FULL_BODY, ability, tools, PlanWorkoutDuration.MEDIUM)!!
        // From the four tools offered, the variant is expected to keep two or three and never
        // YOGA; the call can return null, hence the !!.
        assertTrue(toolVariant.tools.size in 2..3 && PredefinedFitnessTool.YOGA !in toolVariant.tools)
    }
}
