/*
 * Builds an ExerciseSequence from per-tool exercise pools. createWorkout derives a target
 * difficulty and a rest spacing from the user's abilities and the set definition. It filters
 * exercises by skill, suitability, impact, noise and looksCool, writes each exercise's duration,
 * and groups equipment exercises by tool and constraintPositive. Bodyweight exercises are then
 * added, or excess exercises removed, using randomized fitness ranks until the estimated time is
 * within 30 seconds of the target; full-body sets also steer toward per-category ratios. The
 * selection is optionally shuffled, bucketed by order, and spaced so that equal non-empty
 * constraintNegative values are not adjacent. Each exercise then gets one instance per round with
 * get-ready and rest times, and the random source plus the shuffle and randomize flags are state
 * read throughout.
 */
package com.tortevex.fitify.scheduler.data.scheduler

import com.tortevex.fitify.data.entity.Ability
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
import com.tortevex.fitify.data.entity.workout.InstanceId
import com.tortevex.fitify.data.entity.workout.InstancePosition
import com.tortevex.fitify.data.entity.workout.NSequenceInstanceId
import com.tortevex.fitify.data.entity.workout.SequencePosition
import com.tortevex.fitify.data.entity.workout.SequenceType
import com.tortevex.fitify.data.entity.workout.Volume
import com.tortevex.fitify.scheduler.data.Logger
import com.tortevex.fitify.util.isOdd
import com.tortevex.fitify.util.orZero
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.datetime.Clock

/**
 * Subclasses may override isLtTargetDuration, isGtTargetDuration, getGetReadyDuration and both
 * getExerciseDuration overloads. Every duration check in addBwExercises and removeExcessExercises
 * goes through the overridable isLt and isGt methods.
 */
open class BaseWorkoutScheduler {
    /**
     * When false, add and remove ranks are used as computed with a factor of 1, instead of being
     * multiplied by a random integer from 0..RANDOMNESS.
     */
    var randomize = true
    /**
     * Gates every reordering: shuffling inside groups, shuffling tool groups inside each order
     * bucket, and the random reversal of regular order buckets.
     */
    var shuffle = true
    var log = Logger(false)

    /**
     * Exercises kept together when ordering. The list is mutated in place by shuffling, splitting,
     * adding, removing and constraint swapping. Tool defaults to BODYWEIGHT, which is what the
     * group made in addBwExercises and the groups made by splitLargeGroups carry.
     */
    data class SetExerciseGroup(val exercises: MutableList<SetExercise>, val tool: PredefinedFitnessTool = PredefinedFitnessTool.BODYWEIGHT)

    /**
     * Exercises sharing one SetExercise.order value; buckets with order 100 or above are placed
     * after all regular buckets.
     */
    data class OrderGroup(val setExerciseGroups: List<SetExerciseGroup>, val order: Int)

    /**
     * Seeded from the current epoch milliseconds, so results differ between runs. It drives rank
     * randomness, shuffles and order reversal, and being a var it can be reassigned with a fixed
     * seed for repeatable results.
     */
    internal var random = Random(Clock.System.now().toEpochMilliseconds())

    /**
     * Callers must pair SequenceType.I with exactly one round and Z or N with more than one, or
     * require throws IllegalArgumentException. Each SetExercise passed in gets its duration field
     * overwritten, because filtering keeps the same instances. Most statistics computed after
     * selection are only logged; the returned sequence is built from orderedExercises alone.
     */
    @Suppress("UnnecessaryVariable")
    open fun createWorkout(
        exercises: Map<PredefinedFitnessTool, List<SetExercise>>,
        workoutDuration: Int,
        rounds: Int,
        set: ExerciseSetDefinition,
        ability: UserAbility,
        warmup: Boolean,
        maxImpact: Int,
        maxNoisy: Int,
        minLooksCool: Int = 0,
        sequenceType: SequenceType = SequenceType.I,
        areRepsSupported: Boolean = false,
        areRepsEnforced: Boolean = false,
    ): ExerciseSequence {
        if (sequenceType == SequenceType.I) {
            require(rounds == 1) { "I sequence does not support multiple rounds" }
        } else {
            require(rounds > 1) { "Z/N sequence requires multiple rounds" }
        }
        // The main ability is the score matching set.ability; the marginal ability is the integer
        // mean of the other two.
        val mainAbility = getMainAbility(set, ability)
        val marginalAbility = getMarginalAbility(set, ability)
        val desiredDifficulty = getDesiredDifficulty(mainAbility, marginalAbility, set.difficultyOffset)
        // Mean of the per-tool offsets over every tool key passed in, with tools lacking an offset
        // counting as 0, then truncated: offsets 0 and 15 give 7. An empty map averages to NaN,
        // which toInt turns into 0.
        val difficultyOffset = exercises.map {
            set.difficultyOffsetTools[it.key].orZero()
        }.average().toInt()
        // restPeriod counts exercises between rests, not seconds. A positive set value is scaled
        // by difficulty. NO_RESTS becomes Int.MAX_VALUE, so getExercisesDuration adds no rest
        // time. Anything else falls back to DEFAULT_REST_PERIOD. Below
        // RESTS_ENABLED_DIFFICULTY_THRESHOLD, getRestPeriod returns 0, which turns rests off.
        val restPeriod = if (set.restPeriod > 0)
            getRestPeriod(set.restPeriod, desiredDifficulty + difficultyOffset)
        else if (set.restPeriod == ExerciseSetDefinition.NO_RESTS) Int.MAX_VALUE
        else getRestPeriod(DEFAULT_REST_PERIOD, desiredDifficulty + difficultyOffset) // RULE 10

        // Filtering uses the desired difficulty plus each tool's offset, clamped per tool. Each
        // list is then sorted by code, so grouping and constraint handling start from a fixed
        // order before any shuffle.
        val filteredExercises = filterSuitableExercises(exercises, desiredDifficulty, maxImpact, maxNoisy, minLooksCool, set)
            .mapValues {
                // sort by code for negative constraint logic
                it.value.sortedBy { setExercise -> setExercise.exercise.code }
            }
            .toMutableMap()
        // Must run before any duration estimate, because getExercisesDuration reads the
        // SetExercise.duration values set here.
        updateExercisesDuration(filteredExercises, desiredDifficulty, set, areRepsSupported, areRepsEnforced)

        // A missing BODYWEIGHT key is logged and treated as empty, so no time can be added later
        // and the workout may stay short of the target.
        val bodyweightExercises = filteredExercises[PredefinedFitnessTool.BODYWEIGHT] ?: run {
            log.e("Missing BODYWEIGHT exercises!")
            emptyList()
        }

        log.d("filtered bw exercises: ${bodyweightExercises.size}")

        // Logs each bodyweight candidate's four category suitabilities; this has no effect on
        // selection.
        @Suppress("UnnecessaryVariable")
        bodyweightExercises.forEach {
            val suitabilityLowerbody = it.suitabilityLowerBody
            val suitabilityAbscore = it.suitabilityAbsCore
            val suitabilityBack = it.suitabilityBack
            val suitabilityUpperbody = it.suitabilityUpperBody
            log.d("${it.exercise.code} $suitabilityLowerbody $suitabilityAbscore $suitabilityBack $suitabilityUpperbody")
        }

        // Counts from the unfiltered pool are logged beside the filtered counts to show what
        // filtering dropped; neither count affects selection.
        val unfilteredBwExercises = exercises[PredefinedFitnessTool.BODYWEIGHT]

        if (set.fullBody) {
            val unfilteredBwLowerbodyCount =
                unfilteredBwExercises?.count { it.category == SetExercise.Category.LOWERBODY }
            val unfilteredBwAbscoreCount =
                unfilteredBwExercises?.count { it.category == SetExercise.Category.ABSCORE }
            val unfilteredBwBackCount =
                unfilteredBwExercises?.count { it.category == SetExercise.Category.BACK }
            val unfilteredBwUpperbodyCount =
                unfilteredBwExercises?.count { it.category == SetExercise.Category.UPPERBODY }
            log.d("fullbody unfiltered bw count: lowerbody=$unfilteredBwLowerbodyCount abscore=$unfilteredBwAbscoreCount back=$unfilteredBwBackCount upperbody=$unfilteredBwUpperbodyCount")
        }

        if (set.fullBody) {
            val bwLowerbodyCount = bodyweightExercises.count { it.category == SetExercise.Category.LOWERBODY }
            val bwAbscoreCount = bodyweightExercises.count { it.category == SetExercise.Category.ABSCORE }
            val bwBackCount = bodyweightExercises.count { it.category == SetExercise.Category.BACK }
            val bwUpperbodyCount = bodyweightExercises.count { it.category == SetExercise.Category.UPPERBODY }
            log.d("fullbody bw count: lowerbody=$bwLowerbodyCount abscore=$bwAbscoreCount back=$bwBackCount upperbody=$bwUpperbodyCount")
        }
        // Bodyweight exercises are taken out so the groups hold only equipment. They come back as
        // one extra group, and only when the equipment alone falls short of the target.
        filteredExercises.remove(PredefinedFitnessTool.BODYWEIGHT)

        // RULE 5 & 6
        // create groups by tools (equipment)
        val setExerciseGroups = createExerciseGroups(filteredExercises)
        // add bodyweight exercises to groups
        addBwExercisesAndRemoveExcessExercises(setExerciseGroups, bodyweightExercises, workoutDuration, desiredDifficulty, restPeriod, set)

        // RULE 1 or 2
        if (shuffle) {
            // Shuffles inside each group; createOrderGroups copies exercises into its own lists in
            // this shuffled order.
            shuffleExercises(setExerciseGroups)
        }

        // RULE 7
        val orderGroups = createOrderGroups(setExerciseGroups)


        // RULE 3 or 4
        for (orderGroup in orderGroups) {
            // Constraint spacing runs per order bucket, and within it per group. The lists built
            // by createOrderGroups are reordered and may lose exercises, while setExerciseGroups
            // is left as it was.
            distributeNegativeConstraint(orderGroup.setExerciseGroups)
        }
        // Flattening follows bucket order, then group order; this list alone feeds the returned
        // sequence.
        val orderedExercises =
            orderGroups.flatMap { it.setExerciseGroups.flatMap { group -> group.exercises } }
                .toMutableList()

        if (set.fullBody) {
            log.d(
                "fullbody ratio target: " +
                        "lowerbody=${set.lowerbodyRatio} abscore=${set.abscoreRatio} back=${set.backRatio} upperbody=${set.upperbodyRatio}"
            )
            val actualLowerbodyCount = orderedExercises.count { it.category == SetExercise.Category.LOWERBODY }
            val actualAbscoreCount = orderedExercises.count { it.category == SetExercise.Category.ABSCORE }
            val actualBackCount = orderedExercises.count { it.category == SetExercise.Category.BACK }
            val actualUpperbodyCount = orderedExercises.count { it.category == SetExercise.Category.UPPERBODY }
            // Dividing by size gives NaN for an empty workout; these ratios are only logged.
            val actualLowerbodyRatio = actualLowerbodyCount.toFloat() / orderedExercises.size
            val actualAbscoreRatio = actualAbscoreCount.toFloat() / orderedExercises.size
            val actualBackRatio = actualBackCount.toFloat() / orderedExercises.size
            val actualUpperbodyRatio = actualUpperbodyCount.toFloat() / orderedExercises.size

            log.d(
                "fullbody count: " +
                        "lowerbody=$actualLowerbodyCount abscore=$actualAbscoreCount back=$actualBackCount upperbody=$actualUpperbodyCount"
            )
            log.d(
                "fullbody ratio: " +
                        "lowerbody=$actualLowerbodyRatio abscore=$actualAbscoreRatio back=$actualBackRatio upperbody=$actualUpperbodyRatio"
            )
        }

        // log some workout properties
        // - average fitness
        val avgFitness = getAvgFitness(orderedExercises)
        // Min and max fitness fall back to 0 when no exercise was selected.
        val minFitness = orderedExercises.minByOrNull(::getExerciseFitness)?.let(::getExerciseFitness) ?: 0
        val maxFitness = orderedExercises.maxByOrNull(::getExerciseFitness)?.let(::getExerciseFitness) ?: 0
        log.d("fitness: avg=$avgFitness min=$minFitness max=$maxFitness")
        // - average difficulty
        val avgDifficulty = getAvgDifficulty(setExerciseGroups)
        log.d("difficulty: avg=$avgDifficulty desired=$desiredDifficulty")
        // - rest period
        log.d("restPeriod=$restPeriod")
        // - estimated current workout duration
        val userSkill = round(desiredDifficulty / 10f)
        // userSkill is round(desiredDifficulty / 10), e.g. 63 gives 6.0. This is the same scale
        // that checkSkillRequired compares against.
        log.d("userSkill=$userSkill")
        // Estimated from setExerciseGroups, that is, the selection before order bucketing and
        // constraint removal.
        val currentDuration =
            getExercisesDuration(setExerciseGroups, restPeriod, desiredDifficulty, set)
        log.d("currentDuration=$currentDuration")

        val sequenceExercises = createSequenceExercises(
            setExercises = orderedExercises,
            areRepsSupported = areRepsSupported,
            areRepsEnforced = areRepsEnforced,
            rounds = rounds,
            set = set,
            desiredDifficulty = desiredDifficulty,
            restPeriod = restPeriod,
            sequenceType = sequenceType
        )
        return ExerciseSequence(type = sequenceType, exercises = sequenceExercises)
    }

    /**
     * Turns the ordered list into sequence entries, one per exercise, each with one instance per
     * round. Volume is recomputed from the Exercise here rather than taken from
     * SetExercise.duration. The tool offset is added to difficulty without clamping, so an exDiff
     * below 0 or above 100 falls into the outer branches of the range tables.
     */
    private fun createSequenceExercises(
        setExercises: List<SetExercise>,
        areRepsSupported: Boolean,
        areRepsEnforced: Boolean,
        rounds: Int,
        set: ExerciseSetDefinition,
        desiredDifficulty: Int,
        restPeriod: Int,
        sequenceType: SequenceType
    ): List<FitifySequenceExercise> = setExercises.mapIndexed { exerciseIndex, se ->
        val ex = se.exercise
        val exDiff = desiredDifficulty + set.difficultyOffsetTools[ex.tool].orZero()
        // A fixed set value is used as is. The dynamic value depends on exDiff and gives index 0
        // FIRST_GET_READY_DURATION. All rounds of one exercise share this get-ready time.
        val getReadyDuration = if (set.getReadyDuration == ExerciseSetDefinition.DYNAMIC_GET_READY_DURATION) getGetReadyDuration(
            exDiff,
            exerciseIndex
        )
        else set.getReadyDuration
        // With NO_RESTS the coefficient stays 1, so exercises keep their base length or reps.
        val durationCoef = if (set.restPeriod != ExerciseSetDefinition.NO_RESTS) getExerciseDurationCoef(exDiff) else 1f // RULE 9 (first implementation)
        // Reps are used only when the caller supports them and either the exercise prefers reps or
        // the caller enforces them.
        val areRepsAllowedAndPreferred = areRepsSupported && (ex.areRepsPreferred || areRepsEnforced)
        val durationOrReps = if (areRepsAllowedAndPreferred) {
            Volume.Reps(getExerciseReps(ex, durationCoef))
        } else {
            Volume.Duration(getExerciseDuration(ex, durationCoef))
        }
        // Ids and rest placement depend on the round, so each round gets its own instance even
        // though volume and get-ready time are the same.
        val instances = (0 until rounds).map { round ->
            createExerciseInstance(
                set,
                exerciseIndex,
                desiredDifficulty,
                restPeriod,
                rounds,
                setExercises,
                round,
                getReadyDuration,
                sequenceType,
                durationOrReps
            )
        }
        FitifySequenceExercise(
            code = ex.code,
            isRepsBased = areRepsAllowedAndPreferred,
            instances = instances,
            note = null
        )
    }

    /**
     * Builds one round's instance of the exercise at exerciseIndex; prepDuration is the rest
     * before it plus its get-ready time.
     */
    private fun createExerciseInstance(
        set: ExerciseSetDefinition,
        exerciseIndex: Int,
        desiredDifficulty: Int,
        restPeriod: Int,
        rounds: Int,
        setExercises: List<SetExercise>,
        round: Int,
        getReadyDuration: Int,
        sequenceType: SequenceType,
        durationOrReps: Volume,
    ): ExerciseInstance {
        // With NO_RESTS, the only rests are before the first exercise of the second and later
        // rounds.
        val restDuration = if (set.restPeriod == ExerciseSetDefinition.NO_RESTS) {
            // rest only between rounds
            if (exerciseIndex == 0 && round > 0) {
                getRestDuration(desiredDifficulty)
            } else {
                0
            }
        } else {
            // Position across all rounds: with 8 exercises, round 2 and index 3 give 19. With
            // restPeriod 4 and 3 rounds, rests fall before positions 4, 8, 12, 16 and 20. Position
            // 0 never rests, positions above 8 * 3 - 2 = 22 are skipped, and restPeriod 0 gives no
            // rests.
            val duration = round * setExercises.size + exerciseIndex
            val isFirstExercise = duration == 0
            val isRestPlace = restPeriod > 0 && duration % restPeriod == 0 // rule: 10
            val isNearTheEnd = duration > setExercises.size * rounds - 2 // not insert rest near the end
            if (!isFirstExercise && isRestPlace && !isNearTheEnd) getRestDuration(desiredDifficulty) else 0
        }
        val duration = restDuration + getReadyDuration
        val id: InstanceId = when (sequenceType) {
            SequenceType.N -> {
                NSequenceInstanceId(
                    sequencePosition = SequencePosition(0),
                    exercisePosition = ExercisePosition(exerciseIndex),
                    instancePosition = InstancePosition(round)
                )
            }
            else -> { // SequenceType.I and .Z should produce the same IDs
                IZSequenceInstanceId(
                    sequencePosition = SequencePosition(0),
                    exercisePosition = ExercisePosition(exerciseIndex),
                    instancePosition = InstancePosition(round)
                )
            }
        }
        return ExerciseInstance(
            id = id,
            round = round,
            prepDuration = duration,
            volume = durationOrReps,
            getReadyDuration = getReadyDuration,
            restDuration = restDuration
        )
    }

    /**
     * Caps groups at MAX_GROUP_SIZE by repeatedly moving the element at index 6 out, which keeps
     * the relative order. New groups are inserted right after their source and carry the default
     * BODYWEIGHT tool. A group of 14 becomes groups of 6, 6 and 2. Input groups are mutated and
     * reused in the returned list.
     */
    internal fun splitLargeGroups(groups: ArrayList<SetExerciseGroup>): ArrayList<SetExerciseGroup> {
        log.d("splitLargeGroups count: ${groups.size}")
        val newGroups = ArrayList<SetExerciseGroup>()
        groups.forEach { oldGroup ->
            newGroups.add(oldGroup)
            var newGroup: SetExerciseGroup? = null
            while (oldGroup.exercises.size > MAX_GROUP_SIZE) {
                if (newGroup == null || newGroup.exercises.size == MAX_GROUP_SIZE) {
                    if (newGroup == null) {
                        log.d("splitting a group of size ${oldGroup.exercises.size}")
                    }
                    newGroup = SetExerciseGroup(mutableListOf())
                    newGroups.add(newGroup)
                }
                newGroup.exercises.add(oldGroup.exercises[MAX_GROUP_SIZE])
                oldGroup.exercises.removeAt(MAX_GROUP_SIZE)
            }
        }

        log.d("groups count after split: ${newGroups.size}")
        return newGroups
    }

    /**
     * Uses the class's own shuffle extension, so the order follows random.
     */
    private fun shuffleExercises(setExerciseGroup: List<SetExerciseGroup>) {
        setExerciseGroup.forEach {
            it.exercises.shuffle()
        }
    }

    // RULE 8
    internal fun getDesiredDifficulty(mainAbility: Int, marginalAbility: Int, offset: Int): Int {
        // Blends 90% main and 10% marginal ability, truncates, adds the offset and clamps to
        // 0..100. Main 60, marginal 40 and offset 5 give 54 + 4 = 58, then 63.
        var difficulty = (mainAbility * 0.9 + marginalAbility * 0.1).toInt() // user ability depending on goal
        difficulty += offset
        return max(0, min(difficulty, 100))
    }

    /**
     * Integer division truncates toward zero. With default 4, difficulty 70 gives 6, 45 gives 4
     * and 30 gives 2. At 20, the result 1 is raised to MIN_REST_PERIOD. Higher difficulty means
     * more exercises between rests.
     */
    internal fun getRestPeriod(defaultRestPeriod: Int, desiredDifficulty: Int): Int {
        if (desiredDifficulty < RESTS_ENABLED_DIFFICULTY_THRESHOLD) return 0
        return max(defaultRestPeriod + (desiredDifficulty - 50) / 10, MIN_REST_PERIOD) // rests are less by +1 per 10 level up
    }

    /**
     * The ranges overlap at their ends and the first match wins: 20 gives 20, 50 gives 15 and 75
     * gives 10. Above 75 or below 0 gives 5. Position 0 overrides the table.
     */
    internal open fun getGetReadyDuration(desiredDifficulty: Int, position: Int?): Int {
        return if (position == 0) FIRST_GET_READY_DURATION else when (desiredDifficulty) {
            in 0..20 -> 20
            in 20..50 -> 15
            in 50..75 -> 10
            else -> 5
        }
    }

    /**
     * Scales the length and rounds it to the nearest 5 s: 40 s at 0.8333 is 33.3 s, or 6.67 fives,
     * so the result is 35.
     */
    internal open fun getExerciseDuration(original: Int, coef: Float): Int {
        return round(original * coef / 5f).toInt() * 5 // round to 5 seconds
    }

    /**
     * Side-changing exercises get 5 more seconds when isOdd holds for the rounded value.
     */
    internal open fun getExerciseDuration(exercise: Exercise, coef: Float): Int {
        val normalDuration = getExerciseDuration(exercise.duration, coef)
        if (exercise.changeSides && normalDuration.isOdd()) {
            return normalDuration + 5
        } else {
            return normalDuration
        }
    }

    /**
     * Only bodyweight reps scale: 12 reps at 1.1667 give 14. repsDouble lowers an odd count by
     * one. Other tools keep the stored reps whatever coef is.
     */
    private fun getExerciseReps(exercise: Exercise, coef: Float): Int {
        return if (exercise.tool == PredefinedFitnessTool.BODYWEIGHT) {
            var reps = (coef * exercise.reps).roundToInt()
            if (exercise.repsDouble && reps.isOdd()) {
                reps--
            }
            reps
        } else {
            exercise.reps
        }
    }

    /**
     * Every tool key is kept, even when its list ends up empty. Each tool's difficulty is the
     * desired one plus its offset, clamped to 0..100.
     */
    private fun filterSuitableExercises(
        exercises: Map<PredefinedFitnessTool, List<SetExercise>>,
        desiredDifficulty: Int,
        maxImpact: Int,
        maxNoisy: Int,
        minLooksCool: Int,
        set: ExerciseSetDefinition
    ): Map<PredefinedFitnessTool, List<SetExercise>> {
        val newMap = HashMap<PredefinedFitnessTool, List<SetExercise>>()
        exercises.forEach {
            val exDifficulty = desiredDifficulty + set.difficultyOffsetTools[it.key].orZero()
            val exDifficultyInRange = max(0, min(exDifficulty, 100))
            newMap[it.key] = filterSuitableExercises(it.value, exDifficultyInRange, maxImpact, maxNoisy, minLooksCool, set.fullBody)
            log.d("filtered ${it.key} exercises: ${it.value.size} => ${newMap[it.key]?.size}")
        }
        return newMap
    }

    /**
     * Keeps exercises whose skill window includes the difficulty, whose fitness passes
     * FITNESS_THRESHOLD, whose impact and noisy do not exceed the maximums, and whose looksCool
     * reaches the minimum. Input order is preserved.
     */
    internal fun filterSuitableExercises(
        exercises: List<SetExercise>,
        desiredDifficulty: Int,
        maxImpact: Int,
        maxNoisy: Int,
        minLooksCool: Int, fullBody: Boolean
    ): List<SetExercise> = exercises.filter {
        // RULE 11
        checkSkillRequired(it, desiredDifficulty) &&
                checkSuitability(it, fullBody) && // RULE 13
                it.exercise.impact <= maxImpact &&
                it.exercise.noisy <= maxNoisy && //#RULE 14
                it.exercise.looksCool >= minLooksCool
    }

    /**
     * Writes the planned working time into each SetExercise.duration, which getExercisesDuration
     * sums. Time-based exercises use getExerciseDuration. Reps-based ones use stored seconds per
     * rep, integer-divided, times the scaled reps: 40 s for 12 reps is 3 s per rep, so 14 reps
     * give 42 s. A stored count of 0 reps, or 0 scaled reps, leaves duration at 0. The difficulty
     * plus offset is not clamped here.
     */
    private fun updateExercisesDuration(
        filteredExercises: Map<PredefinedFitnessTool, List<SetExercise>>,
        desiredDifficulty: Int,
        set: ExerciseSetDefinition,
        areRepsSupported: Boolean,
        areRepsEnforced: Boolean,
    ) {
        filteredExercises.forEach { exMapEntry ->
            val difficultyOffset = set.difficultyOffsetTools[exMapEntry.key].orZero()
            val exList = exMapEntry.value
            exList.forEach { se ->
                val durationCoef = if (set.restPeriod != ExerciseSetDefinition.NO_RESTS) {
                    getExerciseDurationCoef(desiredDifficulty + difficultyOffset) // RULE 9 (first implementation)
                } else {
                    1f
                }
                val ex = se.exercise
                var reps = 0
                val areRepsAllowedAndPreferred = areRepsSupported && (ex.areRepsPreferred || areRepsEnforced)

                var duration = if (!areRepsAllowedAndPreferred) {
                    getExerciseDuration(ex, durationCoef)
                } else 0

                if (areRepsAllowedAndPreferred) {
                    reps = getExerciseReps(ex, durationCoef)
                }
                if (reps > 0) { // time per repetition
                    if (ex.reps > 0) {
                        val timePerRep = ex.duration / ex.reps
                        duration = timePerRep * reps
                    }
                }
                se.duration = duration
            }
        }
    }

    /**
     * round(difficulty / 10) must fall inside the exercise's skill window, bounds included.
     * Difficulty 63 gives 6, so a window of 4..6 passes and 7..9 does not.
     */
    private fun checkSkillRequired(exercise: SetExercise, desiredDifficulty: Int): Boolean {
        val idealExerciseDifficulty = round(desiredDifficulty / 10f)
        val skillRequired = exercise.getSkillRequired()
        val maxSkill = exercise.getSkillMax()
        return idealExerciseDifficulty >= skillRequired && idealExerciseDifficulty <= maxSkill
    }

    /**
     * Full-body sets accept an exercise if any one of its four category suitabilities times
     * sexyness reaches FITNESS_THRESHOLD. Other sets test only the overall suitability.
     */
    private fun checkSuitability(setExercise: SetExercise, fullBody: Boolean) =
        if (fullBody) (setExercise.suitabilityLowerBody * setExercise.exercise.sexyness >= FITNESS_THRESHOLD ||
                setExercise.suitabilityAbsCore * setExercise.exercise.sexyness >= FITNESS_THRESHOLD ||
                setExercise.suitabilityBack * setExercise.exercise.sexyness >= FITNESS_THRESHOLD ||
                setExercise.suitabilityUpperBody * setExercise.exercise.sexyness >= FITNESS_THRESHOLD) // at least 1 category needs to be suitable
        else setExercise.suitability * setExercise.exercise.sexyness >= FITNESS_THRESHOLD // RULE 13

    /**
     * Groups by tool name plus constraintPositive, so exercises sharing that value stay together.
     * HashMap iteration decides the group order, not input order. The SetExercise objects are
     * shared, but the lists are new.
     */
    internal fun createExerciseGroups(exercises: Map<PredefinedFitnessTool, List<SetExercise>>): ArrayList<SetExerciseGroup> {
        val map = HashMap<String, SetExerciseGroup>()

        exercises.forEach { entry ->
            entry.value.forEach { e ->
                val key = "${entry.key.name}_${e.exercise.constraintPositive}"

                if (!map.containsKey(key)) {
                    map[key] = SetExerciseGroup(mutableListOf(), entry.key)
                }

                val group = map[key]!!
                group.exercises.add(e)
            }
        }

        val groups = ArrayList<SetExerciseGroup>()
        log.d("createExerciseGroups")
        map.forEach { entry ->
            groups.add(entry.value)
            entry.value.exercises.forEach {
                val toolName = entry.key
                val exerciseCode = it.exercise.code
                val duration = it.duration
                val constraint = it.exercise.constraintNegative
                log.d("$toolName: $exerciseCode ($duration s, -$constraint)")
            }
        }
        return groups
    }

    // same as createExerciseGroups but with sorting
    private fun createExerciseGroups(tool: PredefinedFitnessTool,
                                     exercises: List<SetExercise>): List<SetExerciseGroup> {
        // Keys are sorted as strings, so group order depends only on tool name and
        // constraintPositive, not on input order.
        val map = LinkedHashMap<String, SetExerciseGroup>()

        exercises.forEach { e ->
            val key = "${tool.name}_${e.exercise.constraintPositive}"

            if (!map.containsKey(key)) {
                map[key] = SetExerciseGroup(mutableListOf(), tool)
            }

            val group = map[key]!!
            group.exercises.add(e)
        }

        val sortedMap = map.toList().sortedBy { it.first }

        val groups = ArrayList<SetExerciseGroup>()
        log.d("createExerciseGroups")
        sortedMap.forEach { entry ->
            groups.add(entry.second)
            entry.second.exercises.forEach {
                log.d("${entry.first}: ${it.exercise.code} (${it.duration} s, -${it.exercise.constraintNegative})")
            }
        }
        return groups
    }

    /**
     * Rebuilds groups per SetExercise.order. Within a bucket, equipment exercises are regrouped by
     * tool and constraintPositive, shuffled when shuffle is on, and followed by one group holding
     * all of that bucket's bodyweight exercises. Buckets are sorted by order. Those below 100 are
     * reversed half the time when shuffling, and those at 100 or above stay last in ascending
     * order, so orders 1, 2, 100 may come out as 2, 1, 100.
     */
    private fun createOrderGroups(exerciseGroups: List<SetExerciseGroup>): List<OrderGroup> {
        // grouping exercises by order
        val orderGroupsRaw =
            LinkedHashMap<Int, MutableMap<PredefinedFitnessTool, MutableList<SetExercise>>>()
        // Buckets keep the order in which exercises are met, which after shuffleExercises is the
        // shuffled order.
        exerciseGroups.forEach { group: SetExerciseGroup ->
            group.exercises.forEach { exercise: SetExercise ->
                if (!orderGroupsRaw.containsKey(exercise.order)) {
                    orderGroupsRaw[exercise.order] =
                        LinkedHashMap<PredefinedFitnessTool, MutableList<SetExercise>>()
                }

                val orderGroup = orderGroupsRaw[exercise.order]!!
                if (!orderGroup.containsKey(group.tool)) {
                    orderGroup[group.tool] = ArrayList<SetExercise>()
                }

                orderGroup[group.tool]!!.add(exercise)
            }
        }

        // creating order groups from exercises with the same order
        val orderGroups = orderGroupsRaw.map { (order, orderEx) ->
            val toolGroups =
                LinkedHashMap<PredefinedFitnessTool, MutableList<SetExercise>>() // linked to preserve tool order
            orderEx.forEach {
                if (it.key != PredefinedFitnessTool.BODYWEIGHT) { // BW -> separate handling
                    toolGroups[it.key] = it.value
                }
            }

            val setExerciseGroups = ArrayList<SetExerciseGroup>()
            toolGroups.forEach {
                val exGroups = createExerciseGroups(it.key, it.value)
                setExerciseGroups.addAll(exGroups)
            }

            var exerciseGroups = setExerciseGroups.toMutableList()
            // we need to reshuffle exercise groups by tool
            if (shuffle) {
                exerciseGroups.shuffle()
            }

            // Bodyweight exercises skip constraintPositive grouping and are placed after the
            // equipment groups of their bucket.
            if (orderEx.containsKey(PredefinedFitnessTool.BODYWEIGHT)) {
                exerciseGroups.add(
                    SetExerciseGroup(
                        orderEx[PredefinedFitnessTool.BODYWEIGHT]!!,
                        PredefinedFitnessTool.BODYWEIGHT
                    )
                )
            }
            OrderGroup(exerciseGroups, order)
        }.sortedBy { it.order }
        val regularOrderGroups = orderGroups.filter { it.order < 100 } // 100 (warmup and cooldown) are exceptions
        val overrideOrderGroups = orderGroups.filter { it.order >= 100 } // 100 (warmup and cooldown) are exceptions

        // Because && short-circuits, random is consumed here only when shuffle is true.
        return (if (shuffle && random.nextBoolean()) regularOrderGroups.reversed() else regularOrderGroups) + overrideOrderGroups
    }

    internal fun countExercises(groups: List<SetExerciseGroup>): Int {
        var count = 0
        groups.forEach {
            count += it.exercises.size
        }
        return count
    }

    /**
     * Estimates total seconds. Each exercise adds its get-ready time, its SetExercise.duration,
     * and 5 s for a side change. Rests count as (exercises - MIN_EXERCISES_AFTER_LAST_REST) /
     * restPeriod, so 14 exercises at restPeriod 4 add 3 rests, or 90 s at 30 s each. Dynamic
     * get-ready uses the running count, so only the first exercise overall gets
     * FIRST_GET_READY_DURATION.
     */
    internal fun getExercisesDuration(
        groups: List<SetExerciseGroup>,
        restPeriod: Int,
        desiredDifficulty: Int,
        set: ExerciseSetDefinition
    ): Int {
        var duration = 0
        var exCount = 0
        groups.forEach {
            it.exercises.forEach {
                val exDiff = desiredDifficulty + set.difficultyOffsetTools[it.exercise.tool].orZero()
                val getReadyDuration = if (set.getReadyDuration == ExerciseSetDefinition.DYNAMIC_GET_READY_DURATION) getGetReadyDuration(
                    exDiff,
                    exCount
                )
                else set.getReadyDuration

                var exDuration = getReadyDuration + it.duration
                exDuration += if (it.exercise.changeSides) 5 else 0
                log.d("exercise duration: ${it.exercise.code} - $exDuration")
                duration += exDuration
                exCount++
            }
        }

        // Averages offsets over the distinct tools present. With no exercises, the NaN average
        // becomes 0, and no rest is added anyway.
        val difficultyOffset = groups.flatMap { it.exercises.map { it.exercise.tool } }
            .toSet().map { set.difficultyOffsetTools[it].orZero() }
            .average().toInt()

        return if (exCount > MIN_EXERCISES_AFTER_LAST_REST && restPeriod > 0) // rule 17
            duration + ((exCount - MIN_EXERCISES_AFTER_LAST_REST) / restPeriod) * getRestDuration(desiredDifficulty + difficultyOffset)
        else
            duration
    }

    /**
     * Leaves the selection unchanged when the estimate is within 30 s of workoutDuration;
     * otherwise it either fills with bodyweight exercises or trims, never both.
     */
    private fun addBwExercisesAndRemoveExcessExercises(
        setExerciseGroups: ArrayList<SetExerciseGroup>,
        bodyweightExercises: List<SetExercise>,
        workoutDuration: Int, desiredDifficulty: Int,
        restPeriod: Int,
        set: ExerciseSetDefinition
    ) {
        if (isLtTargetDuration(setExerciseGroups, restPeriod, desiredDifficulty, set, workoutDuration)) {
            // RULE 12
            addBwExercises(
                setExerciseGroups,
                bodyweightExercises,
                workoutDuration,
                desiredDifficulty,
                restPeriod,
                set
            )
        } else if (isGtTargetDuration(setExerciseGroups, restPeriod, desiredDifficulty, set, workoutDuration)) {
            // delete excess exercises
            removeExcessExercises(
                setExerciseGroups,
                workoutDuration,
                desiredDifficulty,
                restPeriod,
                set
            )
        }
    }

    /**
     * Integer mean of suitability times sexyness; 0 for an empty list.
     */
    private fun getAvgFitness(exercises: List<SetExercise>): Int {
        var totalFitness = 0
        if (exercises.isNotEmpty()) {
            // do not forget about RUlE 13
            exercises.forEach {
                totalFitness += getExerciseFitness(it)
            }
            totalFitness /= exercises.size
        }

        return totalFitness
    }

    /**
     * Mean of group means. An empty group adds 0 but still counts in the divisor, which lowers the
     * result.
     */
    private fun getAvgGroupFitness(setExerciseGroups: List<SetExerciseGroup>): Int {
        var totalFitness = 0
        if (setExerciseGroups.isNotEmpty()) {
            // do not forget about RUlE 15
            setExerciseGroups.forEach {
                totalFitness += getAvgFitness(it.exercises)
            }
            totalFitness /= setExerciseGroups.size
        }

        return totalFitness
    }

    /**
     * Scales each difficulty by 20, averages within each group, then averages across groups. Empty
     * groups are skipped in the sum but counted in the divisor. The result is only logged.
     */
    private fun getAvgDifficulty(setExerciseGroups: List<SetExerciseGroup>): Int {
        var totalDifficulty = 0
        if (setExerciseGroups.isNotEmpty()) {
            setExerciseGroups.forEach {
                if (it.exercises.isNotEmpty()) {
                    var difficulty: Int = 0
                    it.exercises.forEach { difficulty += (it.difficulty * 20) }
                    difficulty /= it.exercises.size
                    totalDifficulty += difficulty
                }
            }
            totalDifficulty /= setExerciseGroups.size
        }

        return totalDifficulty
    }

    /**
     * Ranks every bodyweight candidate, highest first, and appends them to one new group until the
     * estimate is no longer more than 30 s short. At each step, full-body sets first take the
     * best-ranked candidate from the category furthest below its target share. Once that category
     * has no candidates left, plain rank order takes over.
     */
    private fun addBwExercises(
        setExerciseGroups: ArrayList<SetExerciseGroup>,
        bodyweightExercises: List<SetExercise>,
        workoutDuration: Int,
        desiredDifficulty: Int,
        restPeriod: Int,
        set: ExerciseSetDefinition
    ) {
        // RULE 16
        // calc sorted list of exercises for adding
        val avgGroupFitness = getAvgGroupFitness(setExerciseGroups)
        // Rank is max(0, (fitness - avg + 20) / 70), so fitness 50 against an average of 40 gives
        // 0.43. With randomize on, it is multiplied by an integer drawn from 0..50 inclusive, so a
        // draw of 0 sends the exercise to the end.
        var sorted = bodyweightExercises.map {
            val rank = getAddExerciseRank(it, avgGroupFitness)
            val r = if (randomize) {
                val randomCoef = random.nextInt(0..RANDOMNESS)
                val finalRank = randomCoef * rank
                Pair(finalRank, randomCoef)
            } else {
                Pair(rank, 1)
            }
            log.d("addExerciseRank(${it.exercise.code}, ${it.difficulty}, ${it.suitability} * ${it.exercise.sexyness} = ${getExerciseFitness(it)}) = $rank * ${r.second} = ${r.first}, ${it.category}")
            RankedExercise(setExercise = it, rank = r.first)
        }.sortedByDescending { it.rank }.toMutableList()

        // The group is appended while still empty, so each isLtTargetDuration call sees the
        // additions. It has the BODYWEIGHT tool by default.
        val group = SetExerciseGroup(mutableListOf())
        setExerciseGroups.add(group)

        var workoutDurationLt = isLtTargetDuration(setExerciseGroups, restPeriod, desiredDifficulty, set, workoutDuration)
        if (set.fullBody) {
            while (workoutDurationLt && sorted.size > 0) {
                val lowestRatioCategory =
                    getLowestNormalizedRatioCategory(set, setExerciseGroups)
                val exerciseIndex = sorted.indexOfFirst { it.setExercise.category == lowestRatioCategory }
                // The break leaves only the full-body loop; the loop below still adds by rank.
                if (exerciseIndex == -1) {
                    log.d("no exercise from category $lowestRatioCategory")
                    break
                }

                val exercise = sorted.removeAt(
                    exerciseIndex
                )

                group.exercises.add(exercise.setExercise)
                workoutDurationLt = isLtTargetDuration(setExerciseGroups, restPeriod, desiredDifficulty, set, workoutDuration)
                log.d("++ ${exercise.setExercise.exercise.code} (${exercise.rank}, ${exercise.setExercise.category}) ")
            }
        }

        while (workoutDurationLt && sorted.size > 0) {
            val exercise = sorted.removeAt(
                0
            )

            group.exercises.add(exercise.setExercise)
            log.d("+ ${exercise.setExercise.exercise.code} (${exercise.rank})")
            workoutDurationLt = isLtTargetDuration(setExerciseGroups, restPeriod, desiredDifficulty, set, workoutDuration)
        }
        getAvgGroupFitness(setExerciseGroups)
    }

    /**
     * group records the list to remove from during trimming; rank is filled in after construction
     * there.
     */
    private data class RankedExercise(
        val setExercise: SetExercise,
        val group: SetExerciseGroup? = null,
        var rank: Float = 0f
    )

    /**
     * Mirrors addBwExercises for trimming. Every selected exercise, equipment or bodyweight, is
     * ranked so low-fitness ones go first, then removed from its own group until the estimate is
     * no longer more than 30 s long. Full-body sets first remove from the category furthest above
     * its target share.
     */
    private fun removeExcessExercises(
        setExerciseGroups: List<SetExerciseGroup>,
        workoutDuration: Int,
        desiredDifficulty: Int,
        restPeriod: Int,
        set: ExerciseSetDefinition
    ) {
        // RULE 18

        // calc sorted list of exercises for removing
        val avgGroupFitness = getAvgGroupFitness(setExerciseGroups)
        val exercises = ArrayList<RankedExercise>()
        setExerciseGroups.forEach { setExerciseGroup ->
            setExerciseGroup.exercises.forEach { exercises.add(RankedExercise(it, setExerciseGroup)) }
        }
        var sorted =
            exercises.map {
                // Remove rank is 1 minus the add rank. Fitness 50 against an average of 40 gives
                // 0.57, and fitness 30 gives 1 - 0.14 = 0.86. Fitness more than 50 above average
                // yields a negative rank, which sorts last.
                val rank = getRemoveExerciseRank(it.setExercise, avgGroupFitness)
                val r = if (randomize) {
                    val randomCoef = random.nextInt(0..RANDOMNESS)
                    val finalRank = randomCoef * rank
                    Pair(finalRank, randomCoef)
                } else {
                    Pair(rank, 1)
                }
                log.d("removeExerciseRank(${it.setExercise.exercise.code}) = $rank * ${r.second} = ${r.first}, ${it.setExercise.category}")
                it.rank = r.first
                it
            }.sortedByDescending { it.rank }.toMutableList()

        /**
         * These ratios are only logged; the loop below recomputes them after every removal.
         */
        val excessRatios = calculateExerciseDistributionRatios(setExerciseGroups)
        log.d("ratios = ${excessRatios.lowerbodyRatio} + ${excessRatios.abscoreRatio} + ${excessRatios.backRatio} + ${excessRatios.upperbodyRatio}")
        log.d("target ratios = ${set.lowerbodyRatio} + ${set.abscoreRatio} + ${set.backRatio} + ${set.upperbodyRatio}")

        var removeWithDurationGt = isGtTargetDuration(setExerciseGroups, restPeriod, desiredDifficulty, set, workoutDuration)
        if (set.fullBody) {
            while (removeWithDurationGt && sorted.size > 0) {
                val highestRatioCategory =
                    getHighestNormalizedRatioCategory(set, setExerciseGroups)
                val exerciseIndex = sorted.indexOfFirst { it.setExercise.category == highestRatioCategory }
                if (exerciseIndex == -1) {
                    log.d("no exercise from category $highestRatioCategory")
                    break
                }

                val exercise = sorted.removeAt(
                    exerciseIndex
                )

                // Removing from the group mutates setExerciseGroups, so the next
                // isGtTargetDuration call sees the shorter workout.
                exercise.group?.exercises?.remove(exercise.setExercise)
                removeWithDurationGt = isGtTargetDuration(setExerciseGroups, restPeriod, desiredDifficulty, set, workoutDuration)
                log.d("-- ${exercise.setExercise.exercise.code} (${exercise.rank})")
            }
        }

        while (removeWithDurationGt && sorted.size > 0) {
            val exercise = sorted.removeAt(
                0
            )

            exercise.group?.exercises?.remove(exercise.setExercise)
            log.d("- ${exercise.setExercise.exercise.code} (${exercise.rank})")
            removeWithDurationGt = isGtTargetDuration(setExerciseGroups, restPeriod, desiredDifficulty, set, workoutDuration)
        }
    }

    /**
     * True when the estimate is more than 30 s under target: a 600 s target needs an estimate
     * below 570.
     */
    internal open fun isLtTargetDuration(
        groups: List<SetExerciseGroup>,
        restPeriod: Int,
        desiredDifficulty: Int,
        set: ExerciseSetDefinition,
        workoutDuration: Int
    ): Boolean {
        val curWorkoutDuration = getExercisesDuration(
            groups = groups,
            restPeriod = restPeriod,
            desiredDifficulty = desiredDifficulty,
            set = set
        )
        log.d("isLtTargetDuration $curWorkoutDuration < $workoutDuration")
        return curWorkoutDuration < workoutDuration - 30
    }

    /**
     * True when the estimate is more than 30 s over: a 600 s target needs an estimate above 630.
     * Together with isLtTargetDuration, this leaves a 60 s band where nothing changes.
     */
    internal open fun isGtTargetDuration(
        groups: List<SetExerciseGroup>,
        restPeriod: Int,
        desiredDifficulty: Int,
        set: ExerciseSetDefinition,
        workoutDuration: Int
    ): Boolean {
        val curWorkoutDuration = getExercisesDuration(
            groups = groups,
            restPeriod = restPeriod,
            desiredDifficulty = desiredDifficulty,
            set = set
        )
        log.d("isGtTargetDuration $curWorkoutDuration > $workoutDuration")
        return curWorkoutDuration > workoutDuration + 30
    }

    private data class ExerciseDistributionRatios(
        val lowerbodyRatio: Float,
        val abscoreRatio: Float,
        val backRatio: Float,
        val upperbodyRatio: Float
    )

    /**
     * Divides each category's actual share by its target share, leaving out categories whose
     * target is 0. Three lower-body exercises out of 10 against a 0.5 target give 0.6, so values
     * below 1 mean under-represented.
     */
    private fun getNormalizedRatios(
        set: ExerciseSetDefinition,
        setExerciseGroups: List<SetExerciseGroup>
    ): Map<SetExercise.Category, Float> {
        val ratios = calculateExerciseDistributionRatios(setExerciseGroups)
        val result: HashMap<SetExercise.Category, Float> = HashMap()

        if (set.lowerbodyRatio > 0) {
            result[SetExercise.Category.LOWERBODY] =
                ratios.lowerbodyRatio / set.lowerbodyRatio
        }
        if (set.abscoreRatio > 0) {
            result[SetExercise.Category.ABSCORE] = ratios.abscoreRatio / set.abscoreRatio
        }
        if (set.backRatio > 0) {
            result[SetExercise.Category.BACK] = ratios.backRatio / set.backRatio
        }
        if (set.upperbodyRatio > 0) {
            result[SetExercise.Category.UPPERBODY] =
                ratios.upperbodyRatio / set.upperbodyRatio
        }

        return result
    }

    /**
     * Returns null when no category has a positive target. Ties go to whichever entry the HashMap
     * yields first, since sortedBy is stable.
     */
    private fun getLowestNormalizedRatioCategory(
        set: ExerciseSetDefinition,
        setExerciseGroups: List<SetExerciseGroup>
    ): SetExercise.Category? {
        return getNormalizedRatios(
            set = set,
            setExerciseGroups = setExerciseGroups
        ).entries.sortedBy { it.value }.minByOrNull { it.value }?.key
    }

    /**
     * Uses the same normalized map as the lowest lookup; returns null when no target is positive.
     */
    private fun getHighestNormalizedRatioCategory(
        set: ExerciseSetDefinition,
        setExerciseGroups: List<SetExerciseGroup>
    ): SetExercise.Category? {
        return getNormalizedRatios(
            set = set,
            setExerciseGroups = setExerciseGroups
        ).entries.sortedBy { it.value }.maxByOrNull { it.value }?.key
    }

    /**
     * Rank grows with fitness above the average and is 0 at 20 or more below it.
     */
    private fun getAddExerciseRank(setExercise: SetExercise, avgFitness: Int) =
        max(0f, (getExerciseFitness(setExercise) - avgFitness + 20) / 70f) // RULE 16

    private fun getRemoveExerciseRank(setExercise: SetExercise, avgFitness: Int) =
        1 - max(0f, (getExerciseFitness(setExercise) - avgFitness + 20) / 70f) // RULE 18

    private fun getExerciseFitness(setExercise: SetExercise) =
        setExercise.suitability * setExercise.exercise.sexyness

    /**
     * For each exercise that shares a non-empty constraintNegative with a neighbour, tries swaps
     * with every position from 0 and keeps the first swap after which both swapped spots pass;
     * otherwise the swap is undone. For A(x), B(x), C(y), no swap fixes index 0, but at index 1
     * swapping B and C gives A, C, B, which passes. Only neighbours within one group are compared.
     */
    internal fun distributeNegativeConstraint(groups: List<SetExerciseGroup>) {
        log.d("distributeNegativeConstraint")
        groups.forEach { group ->
            for (i in 0 until group.exercises.size) {
                if (!checkNegativeConstraint(group.exercises, i)) {
                    // RULE 3
                    for (j in 0 until group.exercises.size) {
                        val tmp = group.exercises[i]
                        group.exercises[i] = group.exercises[j]
                        group.exercises[j] = tmp

                        // we have to check both previous and swapped exercise
                        if (checkNegativeConstraint(group.exercises, i) && checkNegativeConstraint(group.exercises, j)) {
                            log.d("o ${group.exercises[i].exercise.code} (${group.exercises[i].exercise.constraintNegative}) $i -> $j")
                            break
                        } else {
                            group.exercises[j] = group.exercises[i] // swap again
                            group.exercises[i] = tmp
                        }
                    }
                }
            }
            // duplicates will be removed
            var i = 0
            // The index is not advanced after a removal, so the exercise shifted into place is
            // checked next. Of two clashing neighbours, only the first is dropped.
            while (i < group.exercises.size) {
                if (!checkNegativeConstraint(group.exercises, i)) {
                    log.d("- ${group.exercises[i].exercise.code} (${group.exercises[i].exercise.constraintNegative})")
                    group.exercises.removeAt(i)
                } else {
                    i++
                }
            }
        }
    }

    /**
     * An empty constraintNegative always passes; otherwise the exercise fails if either neighbour
     * has the same value. Missing neighbours at the ends are null and never match.
     */
    private fun checkNegativeConstraint(exercises: List<SetExercise>, i: Int): Boolean {
        val prev = if (i > 0) exercises[i - 1] else null
        val cur = exercises[i]
        val next = if (i < exercises.size - 1) exercises[i + 1] else null

        return if (cur.exercise.constraintNegative.isEmpty()) true else
            !(prev?.exercise?.constraintNegative == cur.exercise.constraintNegative ||
                    next?.exercise?.constraintNegative == cur.exercise.constraintNegative)
    }

    /**
     * Share of each category among all exercises in the groups; all four shares are 0 when there
     * are no exercises.
     */
    private fun calculateExerciseDistributionRatios(setExerciseGroups: List<SetExerciseGroup>): ExerciseDistributionRatios {
        val exercises = setExerciseGroups.flatMap { it.exercises }
        val lowerbodyCount = exercises.count { it.category == SetExercise.Category.LOWERBODY }
        val abscoreCount = exercises.count { it.category == SetExercise.Category.ABSCORE }
        val backCount = exercises.count { it.category == SetExercise.Category.BACK }
        val upperbodyCount = exercises.count { it.category == SetExercise.Category.UPPERBODY }
        val lowerbodyRatio =
            if (exercises.isNotEmpty()) lowerbodyCount.toFloat() / exercises.size else 0f
        val abscoreRatio = if (exercises.isNotEmpty()) abscoreCount.toFloat() / exercises.size else 0f
        val backRatio = if (exercises.isNotEmpty()) backCount.toFloat() / exercises.size else 0f
        val upperbodyRatio =
            if (exercises.isNotEmpty()) upperbodyCount.toFloat() / exercises.size else 0f
        return ExerciseDistributionRatios(lowerbodyRatio, abscoreRatio, backRatio, upperbodyRatio)
    }

    protected fun getMainAbility(set: ExerciseSetDefinition, ability: UserAbility) =
        when (set.ability) {
            Ability.STRENGTH -> ability.strength
            Ability.CARDIO -> ability.cardio
            Ability.FLEXIBILITY -> ability.flexibility
        }

    /**
     * Integer mean of the two other abilities, e.g. cardio 45 and flexibility 30 give 37.
     */
    protected fun getMarginalAbility(set: ExerciseSetDefinition, ability: UserAbility) =
        when (set.ability) {
            Ability.STRENGTH -> (ability.cardio + ability.flexibility) / 2
            Ability.CARDIO -> (ability.strength + ability.flexibility) / 2
            Ability.FLEXIBILITY -> (ability.strength + ability.cardio) / 2
        }

    // Fisher-Yates shuffle driven by the scheduler's own random source
    private fun <T> MutableList<T>.shuffle() {
        // nextInt(0..i) includes i, so an element may stay in place; lists shorter than 2 are left
        // unchanged.
        for (i in this.lastIndex downTo 1) {
            val j = random.nextInt(0..i)
            val tmp = this[i]
            this[i] = this[j]
            this[j] = tmp
        }
    }

    /**
     * The first match wins on shared bounds: 65 gives 30, 75 gives 25, 85 gives 20 and 95 gives
     * 15. Above 95 or below 0 gives 10.
     */
    private fun getRestDuration(desiredDifficulty: Int) = when (desiredDifficulty) {
        in 0..65 -> 30
        in 65..75 -> 25
        in 75..85 -> 20
        in 85..95 -> 15
        else -> 10
    }

    /**
     * Scales exercise length or bodyweight reps. 20 gives 2/3, 35 gives 5/6, 70 gives 1 and 90
     * gives 7/6. Above 90 or below 0 gives 4/3.
     */
    internal fun getExerciseDurationCoef(desiredDifficulty: Int) = when (desiredDifficulty) {
        in 0..20 -> 0.66666667f
        in 20..35 -> 0.83333333f
        in 35..70 -> 1f
        in 70..90 -> 1.16666666f
        else -> 1.33333334f
    }

    companion object {
        /**
         * Maximum group size enforced by splitLargeGroups.
         */
        private const val MAX_GROUP_SIZE = 6
        /**
         * Minimum suitability times sexyness for checkSuitability to pass.
         */
        private const val FITNESS_THRESHOLD = 7

        /**
         * Exercises between rests when the set's rest period is neither positive nor NO_RESTS.
         */
        private const val DEFAULT_REST_PERIOD = 4
        /**
         * Lower bound applied by getRestPeriod.
         */
        private const val MIN_REST_PERIOD = 2
        /**
         * Exercises subtracted before counting rests in getExercisesDuration.
         */
        private const val MIN_EXERCISES_AFTER_LAST_REST = 2

        /**
         * Inclusive upper bound of the random integer rank multiplier.
         */
        private const val RANDOMNESS = 50

        /**
         * Below this desired difficulty, getRestPeriod returns 0.
         */
        private const val RESTS_ENABLED_DIFFICULTY_THRESHOLD = 20

        const val REST_DURATION = 30
        /**
         * Get-ready seconds at position 0 when get-ready is dynamic.
         */
        const val FIRST_GET_READY_DURATION = 5
    }
}
