/*
 * Turns a user-defined custom workout into a scheduled one in three steps. First it resolves one
 * round of exercises with their durations, optionally shuffled. Then it repeats that round for the
 * requested number of rounds, and finally it inserts rest breaks. Each step returns a new list
 * that the next step reads.
 */
package com.tortevex.fitify.scheduler.data.scheduler

import com.tortevex.fitify.data.entity.CustomWorkout
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.workout.CustomScheduledWorkout
import com.tortevex.fitify.scheduler.data.entity.ExerciseRounds
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import java.util.Collections

class CustomWorkoutScheduler {

    fun createWorkout(customWorkout: CustomWorkout, rounds: Int, shuffle: Boolean): CustomScheduledWorkout {
        // Shuffling happens once, before rounds are built, so every round repeats the same
        // shuffled order.
        val singleRoundExercises =
            createSingleRoundExercises(customWorkout)
                .toMutableList().let { if (shuffle) it.apply { Collections.shuffle(this) } else it }
        val exercisesWithRounds =
            createRounds(singleRoundExercises, rounds)
        val exercisesWithRests =
            addRests(customWorkout, exercisesWithRounds)
        return CustomScheduledWorkout(exercisesWithRests, emptyList(), customWorkout)
    }

    private fun createSingleRoundExercises(customWorkout: CustomWorkout): List<WorkoutExercise> {
        return customWorkout.exercises.map { exercise ->
            WorkoutExercise(
                exercise = exercise.exercise,
                duration = when {
                    // A positive per-exercise duration wins. Otherwise rests take the workout's
                    // rest duration and all other exercises its exercise duration; rests also get
                    // no get-ready pause.
                    exercise.duration > 0 -> exercise.duration
                    exercise.isRest -> customWorkout.restDuration
                    else -> customWorkout.exerciseDuration
                },
                getReadyDuration = if (exercise.isRest) 0 else customWorkout.getReadyDuration,
                reps = 0
            )
        }
    }

    /**
     * Copies the single round rounds times. With more than one round each copy is tagged with its
     * 1-based round and position, e.g. the 2nd exercise of round 3 of 4, in a round of 5, gets
     * Rounds(3, 4, 2, 5). A rounds value of 0 or less yields an empty list.
     */
    private fun createRounds(
        singleRoundExercises: List<WorkoutExercise>,
        rounds: Int
    ): List<WorkoutExercise> {
        val result = ArrayList<WorkoutExercise>()
        (1..rounds).map { roundIndex ->
            result.addAll(
                singleRoundExercises.mapIndexed { index, exercise ->
                    WorkoutExercise(
                        exercise = exercise.exercise,
                        duration = exercise.duration,
                        getReadyDuration = exercise.getReadyDuration,
                        reps = exercise.reps,
                        rounds = if (rounds > 1) ExerciseRounds.Multiple.Rounds(
                            roundIndex,
                            rounds,
                            index + 1,
                            singleRoundExercises.size
                        ) else ExerciseRounds.Unavailable
                    )
                }.toMutableList()
            )
        }
        return result
    }

    private fun addRests(
        customWorkout: CustomWorkout,
        exercises: List<WorkoutExercise>
    ): List<WorkoutExercise> {
        val result = ArrayList<WorkoutExercise>()
        // A rest goes before every restPeriod-th entry, counted across all rounds and never before
        // the first entry; e.g. restPeriod 3 puts rests before indexes 3, 6 and 9. A restPeriod of
        // 0 or less adds none, and rests from the single round are counted like any other entry.
        exercises.forEachIndexed { i, exercise ->
            if (customWorkout.restPeriod > 0 && i % customWorkout.restPeriod == 0 && i > 0) {
                result.add(
                    WorkoutExercise(
                        exercise = Exercise(
                            code = "bo000_rest",
                            title = "Rest",
                            duration = customWorkout.restDuration,
                            rest = true
                        ),
                        duration = customWorkout.restDuration,
                        getReadyDuration = 0,
                        reps = 0
                    )
                )
            }
            result.add(exercise)
        }
        return result
    }
}
