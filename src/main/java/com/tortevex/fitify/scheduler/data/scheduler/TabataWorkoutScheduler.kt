/*
 * Builds a Tabata workout by expanding each exercise the base scheduler picks into four timed
 * instances. createWorkout stores the requested round count in a field before calling the base
 * scheduler. The overridden isLtTargetDuration and isGtTargetDuration then compare the grouped
 * exercise count against that field instead of a time. getExerciseDuration fixes every length
 * computed through it at 20 s. A 30 s rest precedes each exercise except the first, and the result
 * is a Z-type sequence.
 */
package com.tortevex.fitify.scheduler.data.scheduler

import com.tortevex.fitify.data.entity.ExerciseSetDefinition
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.SetExercise
import com.tortevex.fitify.data.entity.UserAbility
import com.tortevex.fitify.data.entity.workout.ExerciseInstance
import com.tortevex.fitify.data.entity.workout.ExercisePosition
import com.tortevex.fitify.data.entity.workout.ExerciseSequence
import com.tortevex.fitify.data.entity.workout.FitifySequenceExercise
import com.tortevex.fitify.data.entity.workout.IZSequenceInstanceId
import com.tortevex.fitify.data.entity.workout.InstancePosition
import com.tortevex.fitify.data.entity.workout.SequenceExercise
import com.tortevex.fitify.data.entity.workout.SequencePosition
import com.tortevex.fitify.data.entity.workout.SequenceType
import kotlin.math.roundToInt

class TabataWorkoutScheduler : BaseWorkoutScheduler() {

    companion object {
        private const val EXERCISE_DURATION = 20
        private const val REST_DURATION = 30
        private const val ROUND_EXERCISES = 4
    }

    /**
     * Must be set before the base scheduler runs, because the count checks read it during that
     * call; it is overwritten on every createWorkout call.
     */
    private var rounds: Int = 0

    override fun createWorkout(
        exercises: Map<PredefinedFitnessTool, List<SetExercise>>,
        workoutDuration: Int,
        rounds: Int,
        set: ExerciseSetDefinition,
        ability: UserAbility,
        warmup: Boolean,
        maxImpact: Int,
        maxNoisy: Int,
        minLooksCool: Int,
        sequenceType: SequenceType,
        areRepsSupported: Boolean,
        areRepsEnforced: Boolean
    ): ExerciseSequence {
        this.rounds = rounds
        // Workout duration 0 and one round: the target time is not used here, and the count checks
        // below compare against rounds instead.
        val allExerciseSequenceExercises =
            super.createWorkout(
                exercises,
                workoutDuration = 0,
                rounds = 1,
                set,
                ability,
                warmup = false,
                maxImpact, maxNoisy, minLooksCool, SequenceType.I, areRepsSupported, areRepsEnforced
            ).exercises

        val sequenceExercises = mutableListOf<SequenceExercise>()
        allExerciseSequenceExercises.forEachIndexed { index, exerciseSequenceExercise ->
            val instances = mutableListOf<ExerciseInstance>()
            // Each exercise becomes four instances, rounds 0 to 3, all copying the volume of the
            // base exercise's first instance.
            repeat(ROUND_EXERCISES) {
                // The very first instance gets the shared first pause. The first instance of each
                // later exercise adds the 30 s rest to its get-ready time in prepDuration and also
                // records the rest on its own, e.g. get-ready 14 gives prepDuration 44 and
                // restDuration 30. All other instances keep only the get-ready time.
                instances.add(
                    ExerciseInstance(
                        id = IZSequenceInstanceId(
                            SequencePosition(0),
                            ExercisePosition(index),
                            InstancePosition(it)
                        ),
                        round = it,
                        prepDuration = if (index + it == 0) FIRST_GET_READY_DURATION else
                            (if (index > 0 && it == 0) REST_DURATION else 0) +
                                    exerciseSequenceExercise.instances[0].getReadyDuration,
                        volume = exerciseSequenceExercise.instances[0].volume,
                        getReadyDuration = if (index + it == 0) FIRST_GET_READY_DURATION else
                            exerciseSequenceExercise.instances[0].getReadyDuration,
                        restDuration = if (index > 0 && it == 0) REST_DURATION else 0
                    )
                )
            }
            sequenceExercises.add(
                FitifySequenceExercise(
                    exerciseSequenceExercise.code,
                    exerciseSequenceExercise.isRepsBased,
                    instances,
                    null
                )
            )
        }

        return ExerciseSequence(SequenceType.Z, sequenceExercises)
    }

    /**
     * Ignores position because createWorkout sets the very first pause itself; the result is 5 s
     * at difficulty 100, rising to 20 s at difficulty 0.
     */
    override fun getGetReadyDuration(desiredDifficulty: Int, position: Int?): Int {
        return (5 + (100 - desiredDifficulty) / (100f / 15)).roundToInt()
    }

    override fun isLtTargetDuration(
        groups: List<SetExerciseGroup>,
        restPeriod: Int,
        desiredDifficulty: Int,
        set: ExerciseSetDefinition,
        workoutDuration: Int
    ): Boolean {
        // Requests more exercises while fewer than rounds have been grouped.
        return countExercises(groups) < rounds
    }

    override fun isGtTargetDuration(
        groups: List<SetExerciseGroup>,
        restPeriod: Int,
        desiredDifficulty: Int,
        set: ExerciseSetDefinition,
        workoutDuration: Int
    ): Boolean {
        // Reports too many exercises once the grouped count exceeds rounds.
        return countExercises(groups) > rounds
    }

    override fun getExerciseDuration(original: Int, coef: Float): Int {
        // Ignores both arguments, so the difficulty coefficient never changes the Tabata work
        // length.
        return EXERCISE_DURATION
    }

}
