/*
 * Checks WorkoutScheduler on several set definitions and CustomWorkoutScheduler on a user list.
 * The scheduler tests use TestExercises' 30 s bodyweight moves and a fixed randomSeed, so each run
 * picks the same exercises. played() leaves rests out of the counts and pairings checked.
 */
package com.tortevex.fitify.scheduler

import com.tortevex.fitify.data.definition.ExerciseSetDefinitions
import com.tortevex.fitify.data.entity.CustomWorkout
import com.tortevex.fitify.data.entity.CustomWorkoutExercise
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.scheduler.TestExercises.played
import com.tortevex.fitify.scheduler.data.entity.ExerciseRounds
import com.tortevex.fitify.scheduler.data.scheduler.CustomWorkoutScheduler
import com.tortevex.fitify.scheduler.data.scheduler.WorkoutScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

class WorkoutSchedulerTest {

    private val scheduler = WorkoutScheduler()

    @Test
    fun fullBodyWorkoutComesNearTheAskedDurationWithWarmup() {
        val exercises = TestExercises.bodyweight(TestExercises.strengthCodes(16))
        val warmup = TestExercises.setExercises(TestExercises.strengthCodes(8))
        // 10 is the asked length in minutes, and the main part must land within 120 s of 600 s.
        val workout = scheduler.createWorkout(
            ExerciseSetDefinitions.FULL_BODY, exercises, true, warmup, 10, null, TestExercises.ability, randomSeed = 7
        )
        val mainSeconds = workout.exercises.sumOf { it.getDurationInWorkout() }
        assertTrue("main part ${mainSeconds}s", abs(mainSeconds - 600) <= 120)
        assertTrue(workout.warmup.played().isNotEmpty())
        // The total is the main part, the warmup and one 30 s rest after the warmup, the same rest
        // ScheduledWorkoutTest expects in exercisesInclWarmup.
        assertEquals(workout.duration, mainSeconds + 30 + workout.warmup.sumOf { it.getDurationInWorkout() })
    }

    @Test
    fun tabataPlaysEachExerciseFourTimesFor20s() {
        val workout = scheduler.createWorkout(
            ExerciseSetDefinitions.TABATA, TestExercises.bodyweight(TestExercises.strengthCodes(10)),
            false, emptyList(), null, 4, TestExercises.ability, randomSeed = 3
        )
        val played = workout.exercises.played()
        // 16 played items over 4 distinct codes match four exercises played four times each.
        assertEquals(16, played.size)
        assertEquals(4, played.map { it.exercise.code }.distinct().size)
        assertTrue(played.all { it.duration == 20 })
        val second = played[4].rounds
        // played[4] is the fifth item, the second exercise's first round, so the pair reads
        // exercise 2 of 4 and round 1 of 4.
        assertEquals(ExerciseRounds.CurrentToCount(2, 4) to ExerciseRounds.CurrentToCount(1, 4), second.exercise to second.roundOrSet)
        // 30 s of rest before each new exercise after the first
        assertEquals(3, workout.exercises.count { it.isRest && it.duration == 30 })
    }

    @Test
    fun cardioSprintAlternatesStrengthAndCardio() {
        val codes = TestExercises.strengthCodes(12) + TestExercises.cardioCodes
        val workout = scheduler.createWorkout(
            ExerciseSetDefinitions.SPRINT_CARDIO, TestExercises.bodyweight(codes),
            false, emptyList(), 10, null, TestExercises.ability, randomSeed = 5
        )
        val played = workout.exercises.played().map { it.exercise.code }
        assertTrue(played.size >= 4 && played.size % 2 == 0)
        // Even indices must hold strength codes and odd ones cardio codes, so each strength move
        // is followed by a cardio one.
        played.forEachIndexed { i, code -> assertEquals(code, i % 2 == 1, code in TestExercises.cardioCodes) }
        assertTrue(workout.exercises.played().all { it.duration == 30 })

        // with no cardio exercise to pair, the strength exercises play alone
        val strengthOnly = scheduler.createWorkout(
            ExerciseSetDefinitions.SPRINT_CARDIO, TestExercises.bodyweight(TestExercises.strengthCodes(12)),
            false, emptyList(), 10, null, TestExercises.ability, randomSeed = 5
        )
        assertTrue(strengthOnly.exercises.played().isNotEmpty())
    }

    @Test
    fun customWorkoutRepeatsRoundsWithRests() {
        val list = listOf("bo901_a", "bo902_b", "bo903_c").map { CustomWorkoutExercise(TestExercises.exercise(it), 0) } +
            CustomWorkoutExercise(Exercise("bo000_rest", "Rest", 0, rest = true), 0)
        val custom = CustomWorkout("Mine", list, exerciseDuration = 40, restDuration = 20, getReadyDuration = 5, restPeriod = 3)
        val workout = CustomWorkoutScheduler().createWorkout(custom, 2, false)
        // 2 rounds of 4 items, plus a rest before items 3 and 6
        assertEquals(10, workout.exercises.size)
        assertEquals(listOf(3, 7), workout.exercises.indices.filter { workout.exercises[it].exercise.code == "bo000_rest" && workout.exercises[it].rounds == ExerciseRounds.Unavailable })
        val first = workout.exercises.first()
        // exerciseDuration 40 replaces the 30 s the test exercise was built with.
        assertEquals(40, first.duration)
        assertEquals(5, first.getReadyDuration)
        // The 2 and the 4 match the two rounds asked for and the four items in each round.
        assertEquals(ExerciseRounds.Multiple.Rounds(1, 2, 1, 4), first.rounds)
        // The rest item takes restDuration, 20 s, though its Exercise was built with 0 s.
        assertEquals(20, workout.exercises[3].duration)
        assertEquals(custom, workout.customWorkout)
    }
}
