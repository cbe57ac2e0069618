/*
 * Reduces completed exercise instances to chart and record stats. Each aggregator is a function
 * value that callers pass to aggregateWith for one list, or to flatAggregateWith to pool every
 * snapshot's instances first. All stats read the recorded* properties, which prefer the actual
 * value, fall back to the planned one and then to zero. They also zero out sets whose actual
 * duration is below a threshold. Empty input yields zero rather than failing.
 */
package com.tortevex.fitify.exercise

import com.tortevex.fitify.data.entity.CompletedExercise
import kotlin.math.pow

/**
 * Snapshots are concatenated in list order, so maxima and sums cover all snapshots together, not
 * each one separately.
 */
fun <T> List<ExerciseSnapshot>.flatAggregateWith(aggregator: List<CompletedExercise.Instance>.() -> T): T {
    val instances = mutableListOf<CompletedExercise.Instance>()
    forEach { snapshot ->
        instances.addAll(snapshot.instances.data)
    }
    return instances.aggregator()
}

fun <T> List<CompletedExercise.Instance>.aggregateWith(aggregator: List<CompletedExercise.Instance>.() -> T): T =
    aggregator(this)

object ExerciseAggregators {

    // Default values for null fallbacks
    private const val DEFAULT_REPS = 0
    private const val DEFAULT_WEIGHT = 0.0
    private const val DEFAULT_DISTANCE = 0.0
    private const val DEFAULT_DURATION = 0

    // Threshold for considering a set as "skipped" (low duration)
    private const val SKIPPED_DURATION_THRESHOLD = 10
    private const val SKIPPED_DURATION_FOR_DURATION_BASED_THRESHOLD = 5

    // A null actualDuration is never treated as low, so the set keeps its values; actualDuration 9
    // is below 10, so weight, reps and distance read as 0.
    private fun isLowDuration(instance: CompletedExercise.Instance): Boolean {
        return instance.actualDuration?.let { it < SKIPPED_DURATION_THRESHOLD } ?: false
    }

    // Duration uses the lower threshold of 5: a set with actualDuration 7 keeps its duration of 7
    // but reports 0 reps.
    private fun isLowDurationForDurationBased(instance: CompletedExercise.Instance): Boolean {
        return instance.actualDuration?.let { it < SKIPPED_DURATION_FOR_DURATION_BASED_THRESHOLD } ?: false
    }

    internal val CompletedExercise.Instance.recordedWeight: Double
        get() = if (isLowDuration(this)) {
            DEFAULT_WEIGHT
        } else {
            // Actual beats planned: actualWeight null and weight 20.0 gives 20.0, and both null
            // gives 0.0.
            actualWeight ?: weight ?: DEFAULT_WEIGHT
        }

    internal val CompletedExercise.Instance.recordedReps: Int
        get() = if (isLowDuration(this)) {
            DEFAULT_REPS
        } else {
            actualReps ?: reps ?: DEFAULT_REPS
        }

    internal val CompletedExercise.Instance.recordedDistance: Double
        get() = if (isLowDuration(this)) {
            DEFAULT_DISTANCE
        } else {
            actualDistance ?: distance ?: DEFAULT_DISTANCE
        }

    internal val CompletedExercise.Instance.recordedDuration: Int
        get() = if (isLowDurationForDurationBased(this)) {
            DEFAULT_DURATION
        } else {
            actualDuration ?: duration ?: DEFAULT_DURATION
        }

    /**
     * Convert instances to Reps sets for strength calculations.
     */
    private fun sets(instances: List<CompletedExercise.Instance>): List<ExerciseSet.Reps> {
        return instances.map { ExerciseSet.Reps(it.recordedReps, it.recordedWeight) }
    }

    val totalReps: (List<CompletedExercise.Instance>) -> Int = { instances ->
        instances.sumOf { it.recordedReps }
    }

    val maxReps: (List<CompletedExercise.Instance>) -> Int = { instances ->
        instances.maxOfOrNull { it.recordedReps } ?: 0
    }

    // Guarded because average() of an empty list returns NaN, not 0.
    val averageReps: (List<CompletedExercise.Instance>) -> Double = { instances ->
        if (instances.isEmpty()) 0.0 else instances.map { it.recordedReps }.average()
    }

    /**
     * Total number of sets performed.
     */
    val setsCount: (List<CompletedExercise.Instance>) -> Int = { instances ->
        instances.size
    }

    /**
     * Number of "working" sets - sets where reps >= 75% of max reps.
     */
    val workingSetsCount: (List<CompletedExercise.Instance>) -> Int = { instances ->
        val maxReps = instances.aggregateWith(ExerciseAggregators.maxReps).toInt()
        instances.filter { it.recordedReps >= maxReps * 0.75 }.size
    }

    // Sums reps times weight per set, so three sets of 10 reps at 20.0 give 600.0; skipped sets
    // add 0.
    val volume: (List<CompletedExercise.Instance>) -> Double = { instances ->
        sets(instances).sumOf { it.reps * it.weight }
    }

    // An empty list gives 0.0; skipped sets also count as weight 0.0.
    val maxWeight: (List<CompletedExercise.Instance>) -> Double = { instances ->
        instances.maxOfOrNull { it.recordedWeight } ?: 0.0
    }

    /**
     * Max strength for weighted exercises: the highest strength value of any set.
     */
    val maxStrengthWeighted: (List<CompletedExercise.Instance>) -> Double = { instances ->
        sets(instances).maxOfOrNull { it.strength } ?: 0.0
    }

    /**
     * Max strength for non-weighted exercises (bodyweight).
     * Uses max reps, average reps and number of working sets.
     * Each working set beyond the first adds up to 10% to the strength.
     */
    val maxStrengthNonWeighted: (List<CompletedExercise.Instance>) -> Double = { instances ->
        val maxReps = instances.aggregateWith(ExerciseAggregators.maxReps).toInt()
        val sets = instances.aggregateWith(workingSetsCount).toInt()
        val avgReps = instances.aggregateWith(averageReps).toDouble()
        if (sets == 0 || maxReps == 0) {
            // With maxReps above 0, at least one set passes the 75% filter, so sets is 0 only for
            // an empty list; the maxReps check also keeps the division below from dividing by
            // zero.
            0.0
        } else {
            // avgReps is taken over all sets, not only working ones. Example: maxReps 10, 3
            // working sets and avgReps 8 give 10 * (1 + 0.2 * 0.64) = 11.28.
            val approxOneRepMax = maxReps * (1 + (sets - 1) / 10.0 * (avgReps / maxReps).pow(2))
            approxOneRepMax
        }
    }

    /**
     * Get the best set: the one with the highest strength value.
     */
    val bestSet: (List<CompletedExercise.Instance>) -> ExerciseSet = { instances ->
        sets(instances).maxByOrNull { it.strength } ?: ExerciseSet.Reps(0, 0.0)
    }


    // Skipped sets add 0, and missing distances fall back to the planned value.
    val totalDistance: (List<CompletedExercise.Instance>) -> Double = { instances ->
        instances.sumOf { it.recordedDistance }
    }

    val maxDistance: (List<CompletedExercise.Instance>) -> Double = { instances ->
        instances.maxOfOrNull { it.recordedDistance } ?: 0.0
    }


    // A set with actualDuration 7 adds 7 here, even though recordedReps reads it as skipped.
    val totalDuration: (List<CompletedExercise.Instance>) -> Int = { instances ->
        instances.sumOf { it.recordedDuration }
    }

    // Returns 0 for an empty list; sets below the duration threshold count as 0.
    val maxDuration: (List<CompletedExercise.Instance>) -> Int = { instances ->
        instances.maxOfOrNull { it.recordedDuration } ?: 0
    }

}
