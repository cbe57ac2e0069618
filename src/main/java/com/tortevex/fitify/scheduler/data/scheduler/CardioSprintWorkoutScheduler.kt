/*
 * Builds a cardio-sprint workout in which strength exercises alternate with short cardio bursts.
 * createWorkout first picks a pool of cardio exercises from the bodyweight list. It then works out
 * how many strength-plus-get-ready-plus-cardio blocks fit the requested time, and asks the base
 * scheduler for the strength part with the cardio exercises removed. createSequenceExercises
 * interleaves both into one I-type sequence, with strength on even positions and cardio on odd
 * ones. The two overrides change how the base scheduler computes get-ready and exercise durations
 * while it builds the strength part.
 */
package com.tortevex.fitify.scheduler.data.scheduler

import com.tortevex.fitify.data.entity.Exercise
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
import com.tortevex.fitify.data.entity.workout.Volume
import kotlin.math.roundToInt

class CardioSprintWorkoutScheduler : BaseWorkoutScheduler() {

    companion object {
        /**
         * Base length of each cardio slot before difficulty scaling; it equals STRENGTH_DURATION,
         * so both slots pass the same base value to the scaling.
         */
        private const val CARDIO_DURATION = 30

        private const val STRENGTH_DURATION = 30

        private const val EXERCISE_BURPEES = "bo075_burpees"
        private const val EXERCISE_PUSH_UP_BURPEES = "bo076_push_up_burpees"
        private const val EXERCISE_STEP_TOUCH = "bo079_step_touch"
        private const val EXERCISE_TOE_TOUCH_WALK = "bo080_toe_touch_walk"

        private const val EXERCISE_FROG_JUMPS = "bo004_frog_jumps"
        private const val EXERCISE_MOUNTAIN_CLIMBERS = "bo002_mountain_climbers"
        private const val EXERCISE_WINDMILL = "bo125_windmill"
        private const val EXERCISE_JUMPING_JACKS = "bo217_jumping_jacks"
        private const val EXERCISE_JOGGING = "bo013_jogging"
        private const val EXERCISE_MOUNTAIN_RUNNER = "bo350_mountain_runner"
        private const val EXERCISE_RUNNING_SPRINTER = "bo015_running_sprinter"
        private const val EXERCISE_HIGH_KNEES = "bo027_high_knees"
        private const val EXERCISE_BUTT_KICKERS = "bo029_butt_kickers"
        private const val EXERCISE_MOUNTAIN_WALKERS = "bo333_mountain_walkers"
        private const val EXERCISE_RUNNING_IN_PLACE = "bo014_running_in_place"

        /**
         * getExercises keeps stepping down through the difficulty bands until at least this many
         * cardio exercises are collected.
         */
        private const val MINIMUM_EXERCISE_COUNT = 3
    }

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
        // Cardio exercises come only from the bodyweight list, so a map without that key throws
        // IllegalArgumentException before any other work is done.
        val bodyweightExercises = exercises[PredefinedFitnessTool.BODYWEIGHT]
            ?: throw IllegalArgumentException("Missing bodyweight exercises")

        val mainAbility = getMainAbility(set, ability)
        val marginalAbility = getMarginalAbility(set, ability)
        val desiredDifficulty = getDesiredDifficulty(mainAbility, marginalAbility, set.difficultyOffset)

        // A null position skips the first-exercise case in the override below and always uses the
        // difficulty formula.
        val getReadyDuration = getGetReadyDuration(desiredDifficulty, null)

        val exerciseDurationCoef = getExerciseDurationCoef(desiredDifficulty)

        // Called on super so the base scaling is applied with this constant directly, not through
        // this class's override.
        val strengthExerciseDuration = super.getExerciseDuration(STRENGTH_DURATION, exerciseDurationCoef)
        val cardioExercises = getExercises(maxImpact, maxNoisy, desiredDifficulty, bodyweightExercises)
        val cardioExerciseDuration = super.getExerciseDuration(CARDIO_DURATION, exerciseDurationCoef)

        // Each strength exercise takes one get-ready pause and one cardio burst, so the count is
        // the number of such blocks that fit. Example: 600 s with 30 s strength, 14 s get-ready
        // and 30 s cardio gives 600 / 74 ≈ 8.1, rounded to 8.
        val strengthExerciseCount =
            (workoutDuration.toFloat() / (strengthExerciseDuration + getReadyDuration + cardioExerciseDuration))
                .roundToInt()

        // Only the strength share of the time is handed to the base scheduler, e.g. 8 × 30 = 240
        // s; get-ready and cardio time are laid out separately when the sequence is built.
        val actualDuration = strengthExerciseCount * strengthExerciseDuration

        // Drops the chosen cardio exercises from every tool's list so the strength part cannot
        // repeat them.
        val updatedExercises = exercises.mapValues { entry ->
            entry.value.filter { it.exercise !in cardioExercises }
        }

        val strengthWorkout = super.createWorkout(
            exercises = updatedExercises,
            workoutDuration = actualDuration,
            rounds = 1,
            set = set,
            ability = ability,
            warmup = false,
            maxImpact = maxImpact,
            maxNoisy = maxNoisy,
            minLooksCool = minLooksCool,
            sequenceType = SequenceType.I,
            areRepsSupported = areRepsSupported,
            areRepsEnforced = areRepsEnforced
        )

        val sequenceExercises: List<SequenceExercise> = createSequenceExercises(
            strengthWorkout,
            cardioExercises,
            getReadyDuration,
            strengthExerciseDuration,
            cardioExerciseDuration
        )

        return ExerciseSequence(SequenceType.I, sequenceExercises)
    }

    /**
     * Strength exercise i goes to position 2i with its get-ready pause, and a cardio exercise goes
     * to 2i + 1 with no get-ready, so it starts right after the strength one. Cardio exercises are
     * reused in turn by index modulo the pool size, e.g. with 3 cardio exercises strength index 4
     * is followed by cardio[1]. Every entry has sequence position 0, instance 0 and round 0.
     */
    private fun createSequenceExercises(
        strengthWorkout: ExerciseSequence,
        cardioExercises: List<Exercise>,
        getReadyDuration: Int,
        strengthExerciseDuration: Int,
        cardioExerciseDuration: Int
    ): List<SequenceExercise> {
        val sequenceExercises = mutableListOf<SequenceExercise>()
        // An empty strength workout yields an empty list; with no cardio exercises the strength
        // exercises follow one another.
        strengthWorkout.exercises.forEachIndexed { index, exerciseSequenceExercise ->

            sequenceExercises.add(
                FitifySequenceExercise(
                    code = exerciseSequenceExercise.code,
                    isRepsBased = false,
                    instances = listOf(
                        ExerciseInstance(
                            IZSequenceInstanceId(
                                sequencePosition = SequencePosition(0),
                                exercisePosition = ExercisePosition(index * 2),
                                instancePosition = InstancePosition(0)
                            ),
                            round = 0,
                            getReadyDuration = if (index == 0) FIRST_GET_READY_DURATION else getReadyDuration,
                            volume = Volume.Duration(strengthExerciseDuration)
                        )
                    ),
                    null
                )
            )
            // Skipping leaves the odd positions unused, so the strength positions stay 0, 2, 4 and
            // are not renumbered.
            if (cardioExercises.isEmpty()) return@forEachIndexed
            sequenceExercises.add(
                FitifySequenceExercise(
                    code = cardioExercises[index % cardioExercises.size].code,
                    isRepsBased = false,
                    instances = listOf(
                        ExerciseInstance(
                            IZSequenceInstanceId(
                                sequencePosition = SequencePosition(0),
                                exercisePosition = ExercisePosition(index * 2 + 1),
                                instancePosition = InstancePosition(0)
                            ),
                            round = 0,
                            getReadyDuration = 0,
                            volume = Volume.Duration(cardioExerciseDuration)
                        )
                    )
                )
            )

        }

        return sequenceExercises
    }

    /**
     * Returns the exercise of the first entry with this code, or null when the list lacks it,
     * which lets getExercises drop missing codes through mapNotNull.
     */
    private fun findExerciseByCode(exercises: List<SetExercise>, code: String): Exercise? {
        return exercises.find { it.exercise.code == code }?.exercise
    }

    /**
     * Collects cardio exercises from the desired difficulty band, then steps down 10 points per
     * pass. Each pass adds that band's exercises that stay within the noise and impact limits, and
     * duplicates are removed. Example: difficulty 45 reads the 41..50 list, then the 31..40 list
     * at 35, and stops once 3 exercises are held. The result is shuffled, so which cardio exercise
     * follows which strength one varies between calls.
     */
    private fun getExercises(
        maxImpact: Int,
        maxNoisy: Int,
        desiredDifficulty: Int,
        bodyweightExercises: List<SetExercise>
    ): List<Exercise> {
        // Shadows the parameter so the loop can lower it.
        var desiredDifficulty = desiredDifficulty
        var list = emptyList<Exercise>()
        while (list.size < MINIMUM_EXERCISE_COUNT) {
            list = (list + getCardioExerciseCodes(desiredDifficulty)
                .mapNotNull { findExerciseByCode(bodyweightExercises, it) }
                .filter { it.noisy <= maxNoisy && it.impact <= maxImpact })
                .distinct()
            desiredDifficulty -= 10
            // The check follows each pass, so a pass begun below 10 is always the last one, and
            // the list may then hold fewer than 3 exercises.
            if (desiredDifficulty < 0) {
                log.e("Insufficient number of exercises")
                break
            }
        }

        // if no exercises are found, add the fallback exercise
        if (list.isEmpty()) {
            // Reached only when no band yielded anything. Unlike the band lists, the fallback is
            // not checked against the noise and impact limits, and nothing is added if the
            // bodyweight list lacks it.
            bodyweightExercises.firstOrNull { it.exercise.code == getFallbackExerciseCode() }
                ?.let { list = list + it.exercise }
        }
        return list.shuffled()
    }

    /**
     * Maps a difficulty to its band's cardio codes in 10-point bands. Any value outside 0..90,
     * above or below, gets the last list. The 41..50 and 51..60 bands return the same codes.
     */
    private fun getCardioExerciseCodes(difficulty: Int): List<String> {
        return when (difficulty) {
            in 0..10 -> listOf(
                EXERCISE_JOGGING,
                EXERCISE_STEP_TOUCH,
                EXERCISE_TOE_TOUCH_WALK,
                EXERCISE_WINDMILL
            )
            in 11..20 -> listOf(
                EXERCISE_JOGGING,
                EXERCISE_JUMPING_JACKS,
                EXERCISE_MOUNTAIN_WALKERS,
                EXERCISE_TOE_TOUCH_WALK
            )
            in 21..30 -> listOf(
                EXERCISE_JOGGING,
                EXERCISE_RUNNING_IN_PLACE,
                EXERCISE_JUMPING_JACKS,
                EXERCISE_MOUNTAIN_WALKERS,
            )
            in 31..40 -> listOf(
                EXERCISE_JOGGING,
                EXERCISE_RUNNING_IN_PLACE,
                EXERCISE_JUMPING_JACKS,
                EXERCISE_MOUNTAIN_WALKERS,
                EXERCISE_BUTT_KICKERS
            )
            in 41..50 -> listOf(
                EXERCISE_JOGGING,
                EXERCISE_RUNNING_IN_PLACE,
                EXERCISE_JUMPING_JACKS,
                EXERCISE_MOUNTAIN_CLIMBERS,
                EXERCISE_BUTT_KICKERS
            )
            in 51..60 -> listOf(
                EXERCISE_JOGGING,
                EXERCISE_RUNNING_IN_PLACE,
                EXERCISE_JUMPING_JACKS,
                EXERCISE_MOUNTAIN_CLIMBERS,
                EXERCISE_BUTT_KICKERS
            )
            in 61..70 -> listOf(
                EXERCISE_RUNNING_IN_PLACE,
                EXERCISE_JUMPING_JACKS,
                EXERCISE_MOUNTAIN_CLIMBERS,
                EXERCISE_BUTT_KICKERS,
                EXERCISE_BURPEES
            )
            in 71..80 -> listOf(
                EXERCISE_RUNNING_IN_PLACE,
                EXERCISE_JUMPING_JACKS,
                EXERCISE_MOUNTAIN_CLIMBERS,
                EXERCISE_RUNNING_SPRINTER,
                EXERCISE_BURPEES
            )
            in 81..90 -> listOf(
                EXERCISE_HIGH_KNEES,
                EXERCISE_JUMPING_JACKS,
                EXERCISE_MOUNTAIN_CLIMBERS,
                EXERCISE_MOUNTAIN_RUNNER,
                EXERCISE_BURPEES
            )
            else -> listOf(
                EXERCISE_HIGH_KNEES,
                EXERCISE_FROG_JUMPS,
                EXERCISE_RUNNING_SPRINTER,
                EXERCISE_MOUNTAIN_RUNNER,
                EXERCISE_PUSH_UP_BURPEES
            )
        }
    }

    /**
     * Position 0 gets the shared first-exercise pause. Otherwise the pause falls linearly from 20
     * s at difficulty 0 to 5 s at 100, e.g. difficulty 40 gives 5 + 60 / 6.67 = 14.
     */
    override fun getGetReadyDuration(desiredDifficulty: Int, position: Int?): Int {
        return if (position == 0) FIRST_GET_READY_DURATION
        else (5 + (100 - desiredDifficulty) / (100f / 15)).roundToInt()
    }

    /**
     * Ignores original and always scales STRENGTH_DURATION, so every duration the base scheduler
     * asks for through this method starts from the same 30-second base.
     */
    override fun getExerciseDuration(original: Int, coef: Float): Int {
        return super.getExerciseDuration(STRENGTH_DURATION, coef)
    }

    private fun getFallbackExerciseCode(): String {
        return EXERCISE_MOUNTAIN_WALKERS
    }

}
