/*
 * Builds workout plans by choosing one of three sub-schedulers by set code and turning the
 * sequence it returns into a list of workout exercises, with an optional warmup. The public
 * createWorkout methods work out a total duration, a round count and a sequence shape.
 * createSequenceWithDuration then rebuilds the sequence with more rounds until it comes close
 * enough to that duration. Before each build, the randomize, shuffle, log and random settings on
 * this class are copied into the chosen sub-scheduler, because the sub-schedulers are single
 * shared instances.
 */
package com.tortevex.fitify.scheduler.data.scheduler

import com.tortevex.fitify.data.entity.Ability
import com.tortevex.fitify.data.entity.ExerciseSet
import com.tortevex.fitify.data.entity.ExerciseSetDefinition
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.SetExercise
import com.tortevex.fitify.data.entity.UserAbility
import com.tortevex.fitify.data.entity.workout.ExerciseSequence
import com.tortevex.fitify.data.entity.workout.SequenceType
import com.tortevex.fitify.data.entity.workout.StandaloneScheduledWorkout
import com.tortevex.fitify.scheduler.data.Logger
import com.tortevex.fitify.scheduler.data.SequenceToWorkoutExercisesConverter
import com.tortevex.fitify.scheduler.data.entity.ScheduledWorkout
import com.tortevex.fitify.scheduler.data.entity.WorkoutExercise

import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.Clock

class WorkoutScheduler {

    /**
     * Each sub-scheduler is created once and reused, so its settings persist between calls until
     * the next call overwrites them.
     */
    private val baseWorkoutScheduler = BaseWorkoutScheduler()
    private val tabataWorkoutScheduler = TabataWorkoutScheduler()
    private val cardioSprintWorkoutScheduler = CardioSprintWorkoutScheduler()
    private val sequenceToWorkoutExercisesConverter = SequenceToWorkoutExercisesConverter()

    var randomize = true
    var shuffle = true
    var log: Logger = Logger(true)

    /**
     * Seeded from the current time. It is handed to the sub-schedulers whenever no seed is given,
     * so successive workouts keep drawing from one stream.
     */
    internal var random = Random(Clock.System.now().toEpochMilliseconds())

    private fun createSequence(
        set: ExerciseSetDefinition,
        exercises: Map<PredefinedFitnessTool, List<SetExercise>>,
        duration: Int,
        rounds: Int,
        ability: UserAbility,
        maxImpact: Int = 2,
        maxNoisy: Int = 2,
        minLooksCool: Int = 0,
        sequenceType: SequenceType = SequenceType.I,
        areRepsSupported: Boolean = false,
        areRepsEnforced: Boolean = false,
        randomSeed: Int? = null
    ): ExerciseSequence {
        // Three tabata codes share a scheduler. Any unknown code, including the warmup code, falls
        // through to the base scheduler.
        val scheduler = when (set.code) {
            SET_CODE_TABATA, SET_CODE_MALE_TABATA, SET_CODE_FEM_TABATA -> tabataWorkoutScheduler
            SET_CODE_SPRINT_CARDIO -> cardioSprintWorkoutScheduler
            else -> baseWorkoutScheduler
        }
        // A given seed makes a fresh generator on every call, so each retry in
        // createSequenceWithDuration starts from the same random state.
        if (randomSeed != null) {
            scheduler.random = Random(randomSeed)
        } else {
            scheduler.random = random
        }
        scheduler.randomize = randomize
        scheduler.shuffle = shuffle
        scheduler.log = log
        // The second argument is 60 times the minutes divided by rounds, using integer division.
        // For example, 20 minutes over 3 rounds gives 1200 / 3 = 400. A rounds value of zero would
        // throw on division.
        return scheduler.createWorkout(
            exercises,
            (60 * duration) / rounds,
            rounds,
            set,
            ability,
            false,
            maxImpact,
            maxNoisy,
            minLooksCool,
            sequenceType,
            areRepsSupported,
            areRepsEnforced
        )
    }

    fun createSequenceWithDuration(
        set: ExerciseSetDefinition,
        exercises: Map<PredefinedFitnessTool, List<SetExercise>>,
        totalDurationInMin: Int,
        preferredRounds: Int,
        ability: UserAbility,
        maxImpact: Int,
        maxNoisy: Int,
        minLooksCool: Int,
        preferredSequenceType: SequenceType,
        areRepsSupported: Boolean,
        areRepsEnforced: Boolean,
        areRoundsFixed: Boolean,
        randomSeed: Int?
    ): ExerciseSequence {
        // With preferredRounds 1 and rounds not fixed, the loop can try 1, 2, … up to 20 rounds,
        // because rounds is incremented before the MAX_ROUNDS check.
        var rounds = preferredRounds
        // Sprint cardio and callers that fixed the rounds get exactly one build.
        val canIncreaseRounds = !areRoundsFixed && set.code != SET_CODE_SPRINT_CARDIO
        var sequence: ExerciseSequence
        // Add rounds until the workout gets close enough to the requested duration
        do {
            val sequenceType =
                if (rounds > 1 && preferredSequenceType == SequenceType.I) SequenceType.N else preferredSequenceType
            sequence = createSequence(
                set, exercises, totalDurationInMin, rounds, ability,
                maxImpact, maxNoisy, minLooksCool, sequenceType, areRepsSupported, areRepsEnforced,
                randomSeed
            )
            val workoutExercises = convertSequenceToWorkoutExercises(sequence, exercises)
            val workout = ScheduledWorkout(workoutExercises, emptyList())
            rounds++
        } while ((workout.durationInMins < totalDurationInMin - DURATION_OFFSET_LIMIT) && (rounds <= MAX_ROUNDS) && canIncreaseRounds)
        return sequence
    }

    private fun convertSequenceToWorkoutExercises(
        sequence: ExerciseSequence,
        exercises: Map<PredefinedFitnessTool, List<SetExercise>>
    ): List<WorkoutExercise> {
        // All tools' exercises are flattened into one list for the converter, so any duplicates
        // across tools stay duplicated.
        val exercisesList = exercises.entries.flatMap { it.value }.map { it.exercise }
        return sequenceToWorkoutExercisesConverter.convert(sequence, exercisesList, null)
    }

    fun createWorkout(
        set: ExerciseSetDefinition,
        exercises: Map<PredefinedFitnessTool, List<SetExercise>>,
        warmup: Boolean,
        warmupExercises: List<SetExercise>,
        duration: Int?,
        rounds: Int?,
        ability: UserAbility,
        maxImpact: Int = 2,
        maxNoisy: Int = 2,
        minLooksCool: Int = 0,
        areRepsSupported: Boolean = false,
        areRepsEnforced: Boolean = false,
        randomSeed: Int? = null,
    ): ScheduledWorkout {
        // An explicit duration wins. Otherwise it is rounds times the set's round duration, for
        // example 3 × 4 = 12, or 10 when the set has no positive round duration.
        val totalDuration = duration ?: if (set.roundDuration > 0) (rounds ?: 1) * set.roundDuration else DEFAULT_DURATION
        // An explicit rounds value above 1 forces shape N. Otherwise a given duration picks a
        // shape from the set's preferred shapes, and without either the result is one round of
        // shape I.
        val (sequenceType, sequenceRounds) = if (rounds != null && rounds > 1) {
            SequenceType.N to rounds
        } else if (duration != null) {
            set.preferredShapes.getShape(duration.toDuration(DurationUnit.MINUTES)).let { it.sequenceType to it.rounds }
        } else {
            SequenceType.I to 1
        }
        // Passing rounds != null as areRoundsFixed stops the duration loop from adding rounds when
        // the caller chose them.
        val sequence = createSequenceWithDuration(
            set, exercises, totalDuration, sequenceRounds, ability,
            maxImpact, maxNoisy, minLooksCool, sequenceType, areRepsSupported, areRepsEnforced,
            rounds != null, randomSeed,
        )
        val workoutExercises = convertSequenceToWorkoutExercises(sequence, exercises)
        // The warmup is built after the main sequence, so with no seed it continues from the same
        // shared random stream.
        val warmupWorkoutExercises = if (warmup) {
            createWarmup(warmupExercises, ability)
        } else emptyList()
        return ScheduledWorkout(workoutExercises, warmupWorkoutExercises)
    }

    fun createWorkout(
        set: ExerciseSet,
        exercises: Map<PredefinedFitnessTool, List<SetExercise>>,
        warmup: Boolean,
        warmupExercises: List<SetExercise>,
        duration: Int?,
        rounds: Int?,
        ability: UserAbility,
        randomSeed: Int? = null,
    ): StandaloneScheduledWorkout {
        // Only the seed is forwarded, so impact, noise, looks and reps limits take their defaults
        // here.
        val workout =
            createWorkout(set.definition, exercises, warmup, warmupExercises, duration, rounds, ability, randomSeed = randomSeed)
        return StandaloneScheduledWorkout(workout.exercises, workout.warmup, false, set)
    }

    fun createWarmup(exercises: List<SetExercise>, ability: UserAbility): List<WorkoutExercise> {
        // A synthetic warmup set with a non-positive round duration. All warmup exercises are
        // treated as bodyweight.
        val set = ExerciseSetDefinition(
            SET_CODE_WARMUP,
            ability = Ability.CARDIO,
            strengthVsCardioFactor = 0.5f / 0.5f,
            roundDuration = -1,
            getReadyDuration = 5
        )
        val map = mapOf(PredefinedFitnessTool.BODYWEIGHT to exercises)
        // Settings are copied directly into the base scheduler because createSequence is bypassed
        // here. A seed is never applied to the warmup.
        baseWorkoutScheduler.randomize = randomize
        baseWorkoutScheduler.shuffle = shuffle
        baseWorkoutScheduler.log = log
        baseWorkoutScheduler.random = random
        // The sixth argument is true here and false in createSequence. One round of
        // WARMUP_DURATION minutes is passed as 180.
        val sequence = baseWorkoutScheduler.createWorkout(
            map,
            WARMUP_DURATION * 60,
            1,
            set,
            ability,
            true,
            2,
            2
        )
        // The converter is given only the warmup exercises and the warmup flag.
        return sequenceToWorkoutExercisesConverter.convert(sequence, exercises.map { it.exercise }, null, warmup = true)
    }

    companion object {
        private const val DEFAULT_DURATION = 10
        /**
         * The tolerance, in minutes, below the requested duration that still ends the round-adding
         * loop.
         */
        private const val DURATION_OFFSET_LIMIT = 3

        private const val WARMUP_DURATION = 3
        private const val MAX_ROUNDS = 20

        private const val SET_CODE_WARMUP = "warmup"
        private const val SET_CODE_TABATA = "tabata"
        private const val SET_CODE_MALE_TABATA = "male_tabata"
        private const val SET_CODE_FEM_TABATA = "fem_tabata"
        private const val SET_CODE_SPRINT_CARDIO = "sprint_cardio"
    }
}
