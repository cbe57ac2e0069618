/*
 * Turns a FitnessPlanDay into workout definitions (warmup, bodyweight, custom and tool workouts,
 * recovery variants) and then into a ScheduledWorkout through the injected WorkoutScheduler.
 * Duration and rounds come from getWorkoutDuration. Difficulty comes from the user's ability
 * scaled by the day's coefficient, shifted by an offset and clamped to 0..100. Each Random is
 * seeded from planId and planDay, so the same day always gives the same choices. getWorkout and
 * getCustomizedWorkout overwrite the shared scheduler's random before calling createWorkout, so
 * those calls depend on that reseeding.
 */
package com.tortevex.fitify.planscheduler

import com.tortevex.fitify.data.entity.ExerciseSetDefinition
import com.tortevex.fitify.data.entity.FitnessPlanDay
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.SetExercise
import com.tortevex.fitify.data.entity.UserAbility
import com.tortevex.fitify.planscheduler.entity.PlanRecoveryDuration
import com.tortevex.fitify.planscheduler.entity.PlanWarmupDuration
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDefinition
import com.tortevex.fitify.planscheduler.entity.PlanWorkoutDuration
import com.tortevex.fitify.scheduler.data.entity.ScheduledWorkout
import com.tortevex.fitify.scheduler.data.scheduler.WorkoutScheduler
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlin.random.nextInt

class PlanWorkoutGenerator(private val workoutScheduler: WorkoutScheduler) {

    companion object {
        // Difficulty offset applied to regular (non-shortened) workouts and recovery
        private const val DIFFICULTY_OFFSET = -8
        /**
         * Used when the workout is shortened, so shortened workouts keep the scaled difficulty
         * without the -8.
         */
        private const val SHORTENED_DIFFICULTY_OFFSET = 0
        /**
         * Multiplies both rounds and duration of shortened workouts.
         */
        private const val SHORTENED_COEFFICIENT = 0.6

        /**
         * Tools each category may use; WARMUP has no entry, and getValue is only called here with
         * WORKOUT and RECOVERY.
         */
        private val SUPPORTED_TOOLS = mapOf(
            PlanWorkoutDefinition.Category.RECOVERY to arrayOf(PredefinedFitnessTool.FOAMROLLER),
            PlanWorkoutDefinition.Category.WORKOUT to arrayOf(
                PredefinedFitnessTool.DUMBBELL,
                PredefinedFitnessTool.BARBELL,
                PredefinedFitnessTool.KETTLEBELL,
                PredefinedFitnessTool.TRX,
                PredefinedFitnessTool.MEDICINEBALL,
                PredefinedFitnessTool.BOSU,
                PredefinedFitnessTool.SWISSBALL,
                PredefinedFitnessTool.PULLUPBAR,
                PredefinedFitnessTool.RESISTANCEBAND
            )
        )
    }

    /**
     * Bodyweight-only variant with unshortened duration and difficulty. It uses the same seed as
     * the other variants, so all workout variants of a day share rounds and duration.
     */
    fun getBodyweightWorkoutVariant(
        fitnessPlanDay: FitnessPlanDay,
        ability: UserAbility,
        workoutDuration: PlanWorkoutDuration
    ): PlanWorkoutDefinition {
        val (rounds, duration) = getWorkoutDuration(
            fitnessPlanDay,
            workoutDuration
        )
        val difficulty = getWorkoutDifficulty(fitnessPlanDay, ability)
        return PlanWorkoutDefinition(
            PlanWorkoutDefinition.Category.WORKOUT,
            difficulty,
            fitnessPlanDay.planId,
            fitnessPlanDay.workoutType,
            PlanWorkoutDefinition.Variant.BODYWEIGHT,
            listOf(
                PredefinedFitnessTool.BODYWEIGHT
            ),
            duration,
            rounds,
            fitnessPlanDay.planDay
        )
    }

    /**
     * Uses the tools exactly as passed, without filtering them against the set or SUPPORTED_TOOLS.
     */
    fun getCustomWorkoutVariant(
        fitnessPlanDay: FitnessPlanDay,
        ability: UserAbility,
        tools: List<PredefinedFitnessTool>,
        workoutDuration: PlanWorkoutDuration
    ): PlanWorkoutDefinition {
        val (rounds, duration) = getWorkoutDuration(
            fitnessPlanDay,
            workoutDuration
        )
        val difficulty = getWorkoutDifficulty(fitnessPlanDay, ability)
        return PlanWorkoutDefinition(
            PlanWorkoutDefinition.Category.WORKOUT,
            difficulty,
            fitnessPlanDay.planId,
            fitnessPlanDay.workoutType,
            PlanWorkoutDefinition.Variant.CUSTOMIZED,
            tools,
            duration,
            rounds,
            fitnessPlanDay.planDay
        )
    }

    fun getToolWorkoutVariant(
        fitnessPlanDay: FitnessPlanDay,
        set: ExerciseSetDefinition,
        ability: UserAbility,
        tools: List<PredefinedFitnessTool>,
        workoutDuration: PlanWorkoutDuration
    ): PlanWorkoutDefinition? {
        // Seed example: planId 5 and planDay 3 give 5 + 300 + 1 = 306, the same seed
        // getWorkoutDuration uses in its own instance.
        val random = with(fitnessPlanDay) { Random(planId + planDay * 100 + 1L) }
        val (rounds, duration) = getWorkoutDuration(
            fitnessPlanDay,
            workoutDuration
        )
        val difficulty = getWorkoutDifficulty(fitnessPlanDay, ability)
        // A tool is kept only if it is a WORKOUT tool (so BODYWEIGHT is dropped), the set supports
        // it, and it supports reps whenever the workout type counts reps.
        val supportedTools =
            tools.filter {
                it in SUPPORTED_TOOLS.getValue(PlanWorkoutDefinition.Category.WORKOUT) &&
                        it in set.supportedTools &&
                        (it.supportsReps || !fitnessPlanDay.workoutType.reps)
            }.shuffled(random)
        // Picks 2 or 3 tools; with only one eligible tool the variant uses that one.
        val toolsCount = random.nextInt(2..3)
        val actualTools = supportedTools.subList(0, min(toolsCount, supportedTools.size))
        // Returns null when no passed tool meets the filter.
        return if (actualTools.isNotEmpty())
            PlanWorkoutDefinition(
                PlanWorkoutDefinition.Category.WORKOUT,
                difficulty,
                fitnessPlanDay.planId,
                fitnessPlanDay.workoutType,
                PlanWorkoutDefinition.Variant.TOOL,
                actualTools,
                duration,
                rounds,
                fitnessPlanDay.planDay
            )
        else null
    }

    /**
     * Returns the number of rounds and the duration of the workout part for the given day.
     * The duration is picked deterministically per day from the range of [planWorkoutDuration]
     * and scaled by the plan's duration coefficient; the workout type's rounds are scaled by
     * the chosen duration level. Shortened workouts are scaled by [SHORTENED_COEFFICIENT].
     */
    internal fun getWorkoutDuration(
        fitnessPlanDay: FitnessPlanDay,
        planWorkoutDuration: PlanWorkoutDuration,
        shortened: Boolean = false
    ): Pair<Int, Int> {
        // A fresh instance with the same seed gives the same duration for a day every time this is
        // called.
        val random = with(fitnessPlanDay) { Random(planId + planDay * 100 + 1L) }
        val durationCoefficient = fitnessPlanDay.workoutDurationCoefficient
        // The range is inclusive. For example, from 20 to 30 might pick 25, and a coefficient of
        // 1.2 makes that 30.
        val duration = random.nextInt(
            planWorkoutDuration.from..planWorkoutDuration.to
        ) * durationCoefficient
        // Rounds scale with the chosen length: a type with 3 rounds gives round(2.1) = 2 for BRIEF
        // and round(3.9) = 4 for LENGTHY.
        val roundsCoefficient = when (planWorkoutDuration) {
            PlanWorkoutDuration.BRIEF -> 0.7f
            PlanWorkoutDuration.MEDIUM -> 1.0f
            PlanWorkoutDuration.LENGTHY -> 1.3f
        }
        val rounds = (fitnessPlanDay.workoutType.rounds * roundsCoefficient).roundToInt()

        // 4 rounds shorten to round(2.4) = 2 and 2 rounds to 1, while 1 or fewer become 1; a
        // duration of 30 becomes 18.
        return if (shortened) {
            Pair(
                if (rounds > 1) (rounds * SHORTENED_COEFFICIENT).roundToInt() else 1,
                (duration * SHORTENED_COEFFICIENT).roundToInt()
            )
        } else {
            Pair(rounds, duration.roundToInt())
        }
    }

    /**
     * Always uses the WORKOUT ability (average of strength and cardio). For example, 60 and 71
     * average to 66, and a coefficient of 1.1 truncates 72.6 to 72. That gives 64 normally and 72
     * when shortened.
     */
    private fun getWorkoutDifficulty(
        fitnessPlanDay: FitnessPlanDay,
        ability: UserAbility,
        shortened: Boolean = false
    ): Int {
        val category = PlanWorkoutDefinition.Category.WORKOUT
        val difficultyCoefficient = fitnessPlanDay.difficultyCoefficient
        val difficulty =
            (getDifficulty(category, ability) * difficultyCoefficient).toInt()
        val bodyweightDifficulty =
            clipDifficulty(difficulty + DIFFICULTY_OFFSET)
        val toolDifficulty = clipDifficulty(difficulty + SHORTENED_DIFFICULTY_OFFSET)
        return if (shortened) toolDifficulty else bodyweightDifficulty
    }

    /**
     * Always returns a bodyweight variant and a YOGA variant, followed by one variant for each
     * passed tool that is a RECOVERY tool.
     */
    fun getRecoveryVariants(
        fitnessPlanDay: FitnessPlanDay,
        ability: UserAbility,
        tools: List<PredefinedFitnessTool>,
        recoveryDuration: PlanRecoveryDuration
    ): List<PlanWorkoutDefinition> {
        val category = PlanWorkoutDefinition.Category.RECOVERY
        val planId = fitnessPlanDay.planId
        val planDay = fitnessPlanDay.planDay
        val variants = mutableListOf<PlanWorkoutDefinition>()

        // Adding the category ordinal times 1000 keeps recovery draws apart from the workout seed
        // for the same day.
        val random = Random(planId + planDay * 100 + category.ordinal * 1000 + 1L)
        val duration = random.nextInt(recoveryDuration.from..recoveryDuration.to)
        // Truncated rather than rounded; the YOGA variant below uses the unscaled duration.
        val actualDuration = (duration * fitnessPlanDay.recoveryDurationCoefficient).toInt()

        // Based on flexibility scaled by the day's coefficient, with the same -8 offset and clamp
        // as regular workouts.
        val difficulty = clipDifficulty(
            (getDifficulty(category, ability) * fitnessPlanDay.difficultyCoefficient).toInt() +
                    DIFFICULTY_OFFSET
        )

        variants += PlanWorkoutDefinition(
            category,
            difficulty,
            planId,
            null,
            PlanWorkoutDefinition.Variant.BODYWEIGHT,
            listOf(PredefinedFitnessTool.BODYWEIGHT),
            actualDuration,
            1,
            planDay
        )

        variants += PlanWorkoutDefinition(
            category,
            difficulty,
            planId,
            null,
            PlanWorkoutDefinition.Variant.TOOL,
            listOf(PredefinedFitnessTool.YOGA),
            duration,
            1,
            planDay
        )

        // Each matching tool is paired with BODYWEIGHT; a tool listed twice in tools yields two
        // identical variants.
        for (tool in tools) {
            if (tool in SUPPORTED_TOOLS.getValue(category)) {
                variants += PlanWorkoutDefinition(
                    category,
                    difficulty,
                    planId,
                    null,
                    PlanWorkoutDefinition.Variant.TOOL,
                    listOf(
                        tool, PredefinedFitnessTool.BODYWEIGHT
                    ),
                    actualDuration,
                    1,
                    planDay
                )
            }
        }

        return variants
    }

    /**
     * The when covers every category; warmup and workout average strength and cardio with
     * rounding, and recovery uses flexibility as is.
     */
    private fun getDifficulty(
        category: PlanWorkoutDefinition.Category,
        ability: UserAbility
    ): Int {
        return when (category) {
            PlanWorkoutDefinition.Category.WARMUP, PlanWorkoutDefinition.Category.WORKOUT ->
                ((ability.strength + ability.cardio) / 2f).roundToInt()
            PlanWorkoutDefinition.Category.RECOVERY -> ability.flexibility
        }
    }

    /**
     * Unlike the other builders, this applies no plan coefficient, offset or clamp to the ability
     * value.
     */
    fun getWarmup(
        fitnessPlanDay: FitnessPlanDay,
        ability: UserAbility,
        warmupDuration: PlanWarmupDuration
    ): PlanWorkoutDefinition {
        val category = PlanWorkoutDefinition.Category.WARMUP
        val difficulty = getDifficulty(category, ability)
        return PlanWorkoutDefinition(
            category,
            difficulty,
            fitnessPlanDay.planId,
            null,
            PlanWorkoutDefinition.Variant.RECOMMENDED,
            listOf(
                PredefinedFitnessTool.BODYWEIGHT
            ),
            warmupDuration.duration,
            1,
            fitnessPlanDay.planDay
        )
    }

    /**
     * Clamps to 0..100, e.g. -5 becomes 0 and 130 becomes 100.
     */
    private fun clipDifficulty(difficulty: Int) = min(max(difficulty, 0), 100)

    /**
     * Checks the workout type's own rounds rather than the scaled rounds of the definition; a null
     * type counts as 0 and leaves the set unchanged.
     */
    private fun getAdjustedExerciseSet(
        workout: PlanWorkoutDefinition,
        set: ExerciseSetDefinition
    ): ExerciseSetDefinition {
        return if (workout.category == PlanWorkoutDefinition.Category.WORKOUT && (workout.type?.rounds
                ?: 0) > 1
        ) {
            set.copy(restPeriod = ExerciseSetDefinition.NO_RESTS)
        } else {
            set
        }
    }

    /**
     * Rebuilds a workout from a stored definition. The single difficulty stands in for all three
     * ability values, and only the definition's tools plus bodyweight exercises are passed on.
     */
    fun getWorkout(
        workout: PlanWorkoutDefinition,
        set: ExerciseSetDefinition,
        exercises: Map<PredefinedFitnessTool, List<SetExercise>>,
        maxImpact: Int
    ): ScheduledWorkout {
        val adjustedSet = getAdjustedExerciseSet(workout, set)
        val ability = UserAbility(workout.difficulty, workout.difficulty, workout.difficulty)
        val filteredExercises = mutableMapOf<PredefinedFitnessTool, List<SetExercise>>()
        for (tool in workout.tools) {
            // getValue throws if a tool of the definition has no entry in exercises.
            filteredExercises += tool to exercises.getValue(tool)
        }
        // Bodyweight exercises are added whenever present, even if the definition's tools do not
        // include BODYWEIGHT.
        exercises[PredefinedFitnessTool.BODYWEIGHT]?.let { bodyweightExercises ->
            filteredExercises += PredefinedFitnessTool.BODYWEIGHT to bodyweightExercises
        }
        // Seeding by plan day makes repeated calls for the same day draw the same random sequence.
        workoutScheduler.random = Random(workout.day.toLong())
        return workoutScheduler.createWorkout(
            adjustedSet,
            filteredExercises,
            false,
            emptyList(),
            workout.duration,
            workout.rounds,
            ability,
            maxImpact,
            0,
            0,
            workout.type?.reps == true,
            workout.type?.reps == true,
            null
        )
    }

    /**
     * Works straight from the plan day, applying shortening to rounds, duration and difficulty,
     * and passes the exercises map unfiltered.
     */
    fun getCustomizedWorkout(
        planDay: FitnessPlanDay,
        workoutDuration: PlanWorkoutDuration,
        userAbility: UserAbility,
        set: ExerciseSetDefinition,
        exercises: Map<PredefinedFitnessTool, List<SetExercise>>,
        shortened: Boolean,
        neighborFriendly: Boolean,
        maxImpact: Int
    ): ScheduledWorkout {
        val (rounds, duration) =
            getWorkoutDuration(planDay, workoutDuration, shortened)
        val difficulty = getWorkoutDifficulty(planDay, userAbility, shortened)
        // No rests for multi-round workouts
        val adjustedSet = if (rounds > 1) set.copy(restPeriod = ExerciseSetDefinition.NO_RESTS) else set
        val actualAbility = UserAbility(difficulty, difficulty, difficulty)
        // Value passed in the cooldown argument position: 0 for neighbor-friendly workouts,
        // otherwise 2.
        val cooldown = if (neighborFriendly) 0 else 2
        // Reseeds the shared scheduler by plan day, as getWorkout does, so both paths draw from
        // the same seed for a day.
        workoutScheduler.random = Random(planDay.planDay.toLong())
        return workoutScheduler.createWorkout(
            adjustedSet,
            exercises,
            false,
            emptyList(),
            duration,
            rounds,
            actualAbility,
            maxImpact,
            cooldown,
            0,
            planDay.workoutType.reps,
            planDay.workoutType.reps,
            null
        )
    }
}
