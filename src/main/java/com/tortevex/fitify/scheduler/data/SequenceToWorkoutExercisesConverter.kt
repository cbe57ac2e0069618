package com.tortevex.fitify.scheduler.data

import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.workout.ActivityExerciseSequence
import com.tortevex.fitify.data.entity.workout.CustomSequenceExercise
import com.tortevex.fitify.data.entity.workout.ExerciseInstance
import com.tortevex.fitify.data.entity.workout.ExerciseSequence
import com.tortevex.fitify.data.entity.workout.SequenceType
import com.tortevex.fitify.scheduler.data.entity.CoachingWorkoutExercise
import com.tortevex.fitify.scheduler.data.entity.CustomCoachingWorkoutExercise
import com.tortevex.fitify.scheduler.data.entity.ExerciseRounds
import com.tortevex.fitify.scheduler.data.entity.ToolBadges
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise
import com.tortevex.fitify.scheduler.data.entity.WorkoutRest
import com.tortevex.fitify.scheduler.data.entity.WorkoutRestSequencePreparation

class SequenceToWorkoutExercisesConverter {

    fun convert(sequence: ExerciseSequence, exerciseDatabase: List<Exercise>,
                toolBadges: ToolBadges?, warmup: Boolean = false): List<WorkoutExercise> {
        return when(sequence.type) {
            SequenceType.I, SequenceType.Z -> convertIZSequence(sequence, exerciseDatabase, toolBadges, warmup)
            SequenceType.N -> convertNSequence(sequence, exerciseDatabase, toolBadges)
        }
    }

    /**
     * For exercises A and B with two instances each, the output order is A1, A2, B1, B2, each
     * optionally preceded by its rest.
     */
    private fun convertIZSequence(sequence: ExerciseSequence, exerciseDatabase: List<Exercise>,
                                  toolBadges: ToolBadges?, warmup: Boolean)
            : List<WorkoutExercise> {
        return sequence.exercises.flatMapIndexed { exIndex, sequenceEx ->
            val isCustomExercise = sequenceEx is CustomSequenceExercise
            // An entry whose code is not found in exerciseDatabase contributes nothing and is
            // skipped without error.
            val exercise = if (sequenceEx is CustomSequenceExercise) {
                getCustomExercise(sequenceEx)
            } else {
                getExercise(exerciseDatabase, sequenceEx.code)
            } ?: return@flatMapIndexed emptyList<WorkoutExercise>()
            sequenceEx.instances.flatMap {
                val rounds = if (sequence.type == SequenceType.Z) {
                    ExerciseRounds.Multiple.Sets(exIndex + 1, sequence.exercises.size,
                            it.round + 1, sequenceEx.instances.size)
                } else {
                    ExerciseRounds.Unavailable
                }
                val isFirst = isFirstInstance(sequence, it)
                (sequence as? ActivityExerciseSequence).let { actSequence ->
                    it.toWorkoutExerciseWithRest(exercise, isFirst, rounds,
                            actSequence?.title, toolBadges, sequenceEx.note,
                            if (isCustomExercise) sequenceEx as CustomSequenceExercise? else null,
                            warmup)
                }

            }
        }
    }

    private fun convertNSequence(sequence: ExerciseSequence, exerciseDatabase: List<Exercise>,
                                 toolBadges: ToolBadges?)
            : List<WorkoutExercise> {
        // The round count is the highest round index plus one. maxOf throws NoSuchElementException
        // if the sequence or any exercise has no instances.
        val rounds = sequence.exercises.maxOf { it.instances.maxOf { inst -> inst.round } + 1 }
        // If A has rounds 0 and 1 and B has rounds 0, 1 and 2, then rounds is 3, and round 2 emits
        // only B, since A has no instance there.
        return (0 until rounds).flatMap { round ->
            sequence.exercises.flatMapIndexed { exIndex, sequenceEx ->
                val isCustomExercise = sequenceEx is CustomSequenceExercise
                val exercise = if (sequenceEx is CustomSequenceExercise) {
                    getCustomExercise(sequenceEx)
                } else {
                    getExercise(exerciseDatabase, sequenceEx.code)
                } ?: return@flatMapIndexed emptyList<WorkoutExercise>()
                // Only the first instance matching this round is used; an exercise without one is
                // skipped for that round.
                sequenceEx.instances.find { it.round == round }?.let {
                    val exerciseRounds = ExerciseRounds.Multiple.Rounds(it.round + 1, rounds, exIndex + 1, sequence.exercises.size)
                    val isFirst = isFirstInstance(sequence, it)
                    return@flatMapIndexed with(sequence as? ActivityExerciseSequence) {
                        it.toWorkoutExerciseWithRest(exercise, isFirst, exerciseRounds, this?.title,
                                toolBadges, sequenceEx.note,
                                if (isCustomExercise) sequenceEx as CustomSequenceExercise? else null,
                                false)
                    }
                }
                emptyList()
            }
        }
    }

    /**
     * Linear search that returns the first match by code, or null.
     */
    private fun getExercise(exerciseDatabase: List<Exercise>, code: String) =
            exerciseDatabase.find { it.code == code }

    /**
     * Custom entries are built from their own fields rather than looked up, so they are never
     * dropped for an unknown code.
     */
    private fun getCustomExercise(customExercise: CustomSequenceExercise): Exercise {
        return Exercise(customExercise.code, customExercise.title, 0, customExercise.tool,
                customExercise.hasChangeSides, 0, repsDouble = customExercise.hasDoubleReps, isWeightSupported = customExercise.isWeightSupported)
    }

    /**
     * Returns either one or two items: a rest when the instance has rest, followed by the exercise
     * itself.
     */
    private fun ExerciseInstance.toWorkoutExerciseWithRest(exercise: Exercise,
                                                           isFirstInstance: Boolean, rounds: ExerciseRounds,
                                                           sequenceTitle: String?, toolBadges: ToolBadges?, exerciseNote: String?,
                                                           customExercise: CustomSequenceExercise?, warmup: Boolean): List<WorkoutExercise> {
        val volume = this.volume
        return buildList {
            if (restDuration > 0) {
                // Only the sequence's first instance gets the preparation rest, and only when
                // there is a title or badges to show.
                val rest: WorkoutRest = if ((sequenceTitle != null || toolBadges != null) && isFirstInstance) {
                    WorkoutRestSequencePreparation(sequenceTitle, toolBadges, restDuration, id)
                } else {
                    WorkoutRest(restDuration, id)
                }
                add(rest)
            }
            // A custom entry keeps its image URL and description but takes no warmup flag.
            this@buildList += if (customExercise != null) {
                CustomCoachingWorkoutExercise(id, exercise, getReadyDuration, rounds,
                        exerciseNote, effort, customExercise.imageUrl,
                        customExercise.description, volume)
            } else {
                CoachingWorkoutExercise(id, exercise, getReadyDuration, rounds,
                        exerciseNote, effort, volume, warmup)
            }
        }
    }

    /**
     * Matches the instance by equals against the first instance of the first exercise; an empty
     * sequence or exercise yields false.
     */
    private fun isFirstInstance(sequence: ExerciseSequence, instance: ExerciseInstance): Boolean =
        sequence.exercises.firstOrNull()?.instances?.firstOrNull() == instance
}
