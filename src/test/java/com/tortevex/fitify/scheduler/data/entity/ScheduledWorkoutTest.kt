/*
 * Checks ScheduledWorkout's derived values on a fixed three-item workout with a two-item warmup:
 * the merged list with its inserted rest, the summed duration, an item's time without change of
 * sides, the calories, and a Parcel round trip.
 */
package com.tortevex.fitify.scheduler.data.entity

import android.os.Parcel
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.Muscle
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.SetExercise
import com.tortevex.fitify.data.entity.Stance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies a working android.os.Parcel; under the plain JVM android.jar, its methods
 * are stubs that throw.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledWorkoutTest {

    private val jump = Exercise("jump", "Jump", 30)
    private val squat = Exercise(
        "squat", "Squat", 36, PredefinedFitnessTool.KETTLEBELL, changeSides = true, stance = Stance.K,
        hints = listOf("knees out"), reps = 12, repsCountTimes = listOf(1.5f),
        muscleIntensity = mapOf(Muscle.BICEPS to 2)
    )
    private val workout = ScheduledWorkout(
        exercises = listOf(
            WorkoutExercise(jump, 40, 5, 0),
            WorkoutExercise(Exercise("rest", "Rest", 20, rest = true), 20, 0, 0),
            WorkoutExercise(
                squat, 36, 0, 10, ExerciseRounds.Multiple.Rounds(1, 2, 1, 3),
                category = SetExercise.Category.LOWERBODY
            )
        ),
        warmup = listOf(WorkoutExercise(jump, 30, 0, 0, warmup = true), WorkoutExercise(jump, 30, 0, 0, warmup = true))
    )

    /**
     * The calorie figure works out as 70 × 0.14 × (0.6 + 80/60) ≈ 18.95, which is expected as 19.
     */
    @Test
    fun warmupIsFollowedByRestAndCaloriesSkipRests() {
        // Two warmup items, the inserted rest and three main items make 6.
        val all = workout.exercisesInclWarmup
        assertEquals(6, all.size)
        assertTrue(all[2].isRest)
        assertEquals(30, all[2].getDurationInWorkout())
        // 60 warmup + 30 rest + 45 jump + 20 rest + 35 squat (10 reps × 3 s + 5 s change sides)
        assertEquals(190, workout.duration)
        // the squat's time without the change of sides is its reps' time too
        assertEquals(30, workout.exercises[2].getDurationInWorkoutExclGetReadyAndChangeSides())
        // 70 kg × 0.14 × (60 s warmup / 60 × 0.6 + 80 s work / 60 × 1)
        assertEquals(19, workout.getCalories(70.0, 1f))
    }

    @Test
    fun parcelRoundTrip() {
        val parcel = Parcel.obtain()
        workout.writeToParcel(parcel, 0)
        // Reading starts from the current position, which writing left at the end, so it is reset
        // to 0 first.
        parcel.setDataPosition(0)
        val back = ScheduledWorkout.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        // Only these fields of every warmup and main item are compared, so the round trip must
        // keep each of them, rounds and category included.
        val fields = { w: ScheduledWorkout ->
            (w.warmup + w.exercises).map {
                listOf(it.exercise, it.duration, it.getReadyDuration, it.reps, it.rounds, it.warmup, it.category, it.isRest)
            }
        }
        assertEquals(fields(workout), fields(back))
    }
}
