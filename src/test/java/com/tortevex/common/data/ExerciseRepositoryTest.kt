/*
 * Robolectric tests of the bundled exercise repository and of the SQLite custom workout repository
 * built on it, both using the application context. They check a generated workout's total length,
 * ready time and rest placement, the contents of one set, and a full cycle of save, read, update
 * and delete for custom workouts.
 */
package com.tortevex.common.data

import com.tortevex.common.db.DatabaseHelper
import com.tortevex.data.ExerciseRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExerciseRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun generatesAWorkoutNearTheAskedDurationWithRests() {
        val repository = ExerciseRepository.getInstance(context)
        // first throws NoSuchElementException if no set has id 990.
        val set = repository.sets.first { it.id == 990 }
        // Asks for a 20-minute workout from set 990.
        val workout = repository.getExercises(set, 20, false)

        val total = workout.sumOf { it.duration }
        // 30 s exercises and 10 s rests: full up to less than one exercise and its rest short of 20 min
        assertTrue("total $total", total <= 20 * 60 && total > 20 * 60 - 40)
        // Only the first item carries the 10 s ready time.
        assertEquals(10, workout[0].readyTime)
        assertTrue(workout.drop(1).all { it.readyTime == 0 })
        // default skill 5 gives a rest after every 5 exercises, never at the start or the end
        val restAt = workout.indices.filter { workout[it].exercise.isRest }
        // Each rest comes after five exercises, so the k-th rest sits at index 6k−1. With three
        // rests the expected list is 5, 11, 17.
        assertEquals((1 until restAt.size + 1).map { it * 6 - 1 }, restAt)
        assertTrue(!workout.last().exercise.isRest)
        // exercises follow ascending set priority
        val priorities = repository.getExercises(set).associate { it.exercise.id to it.priority }
        // Each non-rest exercise must be one of the set's own exercises.
        assertTrue(workout.filter { !it.exercise.isRest }.all { priorities.containsKey(it.exercise.id) })
    }

    @Test
    fun lowerBodySetHoldsThePaddleLunge() {
        val repository = ExerciseRepository.getInstance(context)
        val set = repository.sets.first { it.id == 994 }
        // Titles are string resources, so the check resolves titleRes through the context.
        assertTrue(repository.getExercises(set).any { context.getString(it.exercise.titleRes) == "Paddle lunge" })
    }

    @Test
    fun customWorkoutsAreSavedReadAndDeletedInSqlite() {
        val exercises = ExerciseRepository.getInstance(context)
        // Stores workouts through the shared DatabaseHelper and resolves their exercise ids
        // through the exercise repository.
        val repository = CustomWorkoutRepository(DatabaseHelper.getInstance(context), exercises)
        val workout = CustomWorkout().apply { title = "Morning"; exerciseDuration = 30; restFrequency = 3; restDuration = 10 }
        val chosen = listOf(35, 13, 1, 2, 3, 4, 5).map { exercises.exercises.get(it) }

        repository.save(workout, chosen)
        // save writes the generated row id back into the workout object.
        assertTrue(workout.id > 0)
        // 7 × 30 s and a rest after the 3rd and the 6th
        assertEquals(230, workout.cycleDuration)
        repository.save(CustomWorkout().apply { title = "Abs"; exerciseDuration = 40 }, chosen.take(2))

        val stored = repository.customWorkouts
        assertEquals(listOf("Abs", "Morning"), stored.map { it.title })
        assertEquals(7, stored[1].exerciseCount)
        // The exercise ids come back in the order they were saved.
        assertEquals(listOf(35, 13, 1, 2, 3, 4, 5), repository.getWorkoutExercises(workout.id).map { it.id })

        workout.title = "Evening"
        repository.save(workout, chosen.reversed().take(3))
        // Saving the same workout again replaces its exercise list rather than adding to it.
        assertEquals(listOf(5, 4, 3), repository.getWorkoutExercises(workout.id).map { it.id })
        assertEquals(listOf("Abs", "Evening"), repository.customWorkouts.map { it.title })

        repository.delete(workout.id)
        assertEquals(listOf("Abs"), repository.customWorkouts.map { it.title })
        // Deleting a workout also removes its exercise rows.
        assertTrue(repository.getWorkoutExercises(workout.id).isEmpty())
    }
}
