/*
 * Builds exercise history charts, one for each requested chart period, from a logged history
 * collection. invoke wraps the collection in an ExerciseHistoryCollectionInPeriod for each period,
 * which filters it into the current and the previous range. build picks a chart variant from the
 * exercise's weight-support and reps-preference flags. Each series in that variant comes from
 * buildChartWith, which puts one point on each day of both filtered collections. The private
 * UnitOperator extension properties are the quantifiers that turn a day's snapshots into one
 * formatted UnitQuantity.
 */
package com.tortevex.fitify.domain.internal.exercise

import arrow.core.mapNotNull
import com.tortevex.fitify.data.entity.UnitQuantity
import com.tortevex.fitify.data.entity.UnitQuantityChart
import com.tortevex.fitify.domain.ExerciseHistoryRepository
import com.tortevex.fitify.domain.formatter.UnitOperator
import com.tortevex.fitify.exercise.ChartPeriod
import com.tortevex.fitify.exercise.ExerciseAggregators
import com.tortevex.fitify.exercise.ExerciseHistoryChart
import com.tortevex.fitify.exercise.ExerciseHistoryCollection
import com.tortevex.fitify.exercise.ExerciseSnapshot
import com.tortevex.fitify.exercise.ExerciseSnapshot.Instances.NonWeighted
import com.tortevex.fitify.exercise.ExerciseSnapshot.Instances.Weighted
import com.tortevex.fitify.exercise.filterIn
import com.tortevex.fitify.exercise.flatAggregateWith
import kotlinx.datetime.LocalDate
import kotlin.reflect.KClass

class BuildExerciseHistoryChart(private val unitOperator: UnitOperator) {

    /**
     * The result is keyed by the requested periods, so an empty set gives an empty map. Arrow's
     * Map.mapNotNull keeps each key and drops any entry whose value is null. For example, a
     * weighted reps exercise with periods {week, month} gives two entries, each holding three
     * charts.
     */
    operator fun invoke(
        collection: ExerciseHistoryCollection,
        exerciseInfo: ExerciseHistoryRepository.ExerciseInfo,
        periods: Set<ChartPeriod>
    ): Map<ChartPeriod, ExerciseHistoryChart> = periods.associateWith { period ->
        build(
            ExerciseHistoryCollectionInPeriod(collection, period),
            exerciseInfo
        )
    }.mapNotNull { it.value }

    /**
     * The four branches cover all four combinations of isWeightSupported and areRepsPreferred, and
     * no two overlap, so their order does not change the result. The else branch is the case with
     * no weight support and no reps preference. Every series in a branch is built from the same
     * inPeriod, so the period filtering happens once per period and not once per chart.
     */
    private fun build(
        inPeriod: ExerciseHistoryCollectionInPeriod,
        exercise: ExerciseHistoryRepository.ExerciseInfo,
    ): ExerciseHistoryChart = when {
        // Every series in this branch is limited to snapshots whose instances are Weighted.Reps,
        // so snapshots of another instance type in the same history are ignored.
        exercise.isWeightSupported && exercise.areRepsPreferred -> {
            ExerciseHistoryChart.Weighted.Reps(
                strength = buildChartWith(
                    inPeriod, unitOperator.quantifyStrengthWeighted,
                    Weighted.Reps::class
                ),
                maxWeight = buildChartWith(
                    inPeriod,
                    unitOperator.quantifyMaxWeight,
                    Weighted.Reps::class
                ),
                bestSet = buildChartWith(
                    inPeriod,
                    unitOperator.quantifyBestSet,
                    Weighted.Reps::class
                ),
            )
        }
        // A bodyweight reps exercise charts strength and max reps from NonWeighted.Reps snapshots
        // only.
        exercise.isWeightSupported.not() && exercise.areRepsPreferred -> {
            ExerciseHistoryChart.NonWeighted.Reps(
                strength = buildChartWith(
                    inPeriod,
                    unitOperator.quantifyStrengthNonWeighted,
                    NonWeighted.Reps::class
                ),
                maxReps = buildChartWith(
                    inPeriod,
                    unitOperator.quantifyMaxReps,
                    NonWeighted.Reps::class
                ),
            )
        }
        // A weighted exercise without a reps preference is charted by max weight and total
        // duration, counting only Weighted.Duration snapshots.
        exercise.isWeightSupported && exercise.areRepsPreferred.not() -> {
            ExerciseHistoryChart.Weighted.Duration(
                maxWeight = buildChartWith(
                    inPeriod,
                    unitOperator.quantifyMaxWeight,
                    Weighted.Duration::class
                ),
                totalDuration = buildChartWith(
                    inPeriod,
                    unitOperator.quantifyTotalDuration,
                    Weighted.Duration::class
                ),
            )
        }
        else -> {
            // Here the instance filter is NonWeighted.Duration, while the total-duration
            // quantifier is the same one the weighted duration branch uses.
            ExerciseHistoryChart.NonWeighted.Duration(
                maxDuration = buildChartWith(
                    inPeriod,
                    unitOperator.quantifyMaxDuration,
                    NonWeighted.Duration::class
                ),
                totalDuration = buildChartWith(
                    inPeriod,
                    unitOperator.quantifyTotalDuration,
                    NonWeighted.Duration::class
                ),
            )
        }
    }

    // Quantifies each day's snapshots of the given instance type; days without such snapshots are skipped.
    private fun <I : ExerciseSnapshot.Instances> buildChartWithDistributed(
        collection: ExerciseHistoryCollection,
        instanceClass: KClass<I>,
        quantifier: (List<ExerciseSnapshot>) -> UnitQuantity,
    ): List<Pair<LocalDate, UnitQuantity>> = collection.sortedTimelineList.mapNotNull { (day, snapshots) ->
        snapshots
            .filter { instanceClass.isInstance(it.instances) }
            .takeIf { it.isNotEmpty() }
            ?.let { mapped -> day to quantifier(mapped) }
    }

    /**
     * The returned chart holds the current period's points, and a nested chart for the previous
     * range sits in its previous slot. That nested chart is given only its distributed points.
     */
    private fun <I : ExerciseSnapshot.Instances> buildChartWith(
        inPeriod: ExerciseHistoryCollectionInPeriod,
        quantifier: (List<ExerciseSnapshot>) -> UnitQuantity,
        instance: KClass<I>,
    ): UnitQuantityChart = UnitQuantityChart(
        distributed = buildChartWithDistributed(inPeriod.current, instance, quantifier),
        previous = UnitQuantityChart(
            distributed = buildChartWithDistributed(inPeriod.previous, instance, quantifier),
        )
    )

    /**
     * Takes the maxStrengthWeighted aggregate over all of the day's snapshots and formats it as a
     * weight.
     */
    private val UnitOperator.quantifyStrengthWeighted: (List<ExerciseSnapshot>) -> UnitQuantity
        get() = { snapshots ->
            quantifyWeight(snapshots.flatAggregateWith(ExerciseAggregators.maxStrengthWeighted).toDouble())
        }

    /**
     * The bestSet aggregate is passed on as is, without numeric conversion, and is formatted as an
     * exercise set.
     */
    private val UnitOperator.quantifyBestSet: (List<ExerciseSnapshot>) -> UnitQuantity
        get() = { snapshots ->
            quantifyExerciseSet(
                snapshots.flatAggregateWith(ExerciseAggregators.bestSet)
            )
        }

    private val UnitOperator.quantifyMaxWeight: (List<ExerciseSnapshot>) -> UnitQuantity
        get() = { snapshots ->
            quantifyWeight(
                snapshots.flatAggregateWith(ExerciseAggregators.maxWeight).toDouble()
            )
        }

    private val UnitOperator.quantifyStrengthNonWeighted: (List<ExerciseSnapshot>) -> UnitQuantity
        get() = { snapshots ->
            quantifyReps(
                snapshots.flatAggregateWith(ExerciseAggregators.maxStrengthNonWeighted).toDouble()
            )
        }

    /**
     * The aggregate is converted to Int before it is formatted as reps, while
     * quantifyStrengthNonWeighted passes a Double to quantifyReps.
     */
    private val UnitOperator.quantifyMaxReps: (List<ExerciseSnapshot>) -> UnitQuantity
        get() = { snapshots ->
            quantifyReps(
                snapshots.flatAggregateWith(ExerciseAggregators.maxReps).toInt()
            )
        }

    private val UnitOperator.quantifyMaxDuration: (List<ExerciseSnapshot>) -> UnitQuantity
        get() = { snapshots ->
            quantifyDuration(
                snapshots.flatAggregateWith(ExerciseAggregators.maxDuration).toInt()
            )
        }

    /**
     * Used by both duration branches. It sums the day's durations through the totalDuration
     * aggregator and passes the result to quantifyDuration as an Int.
     */
    private val UnitOperator.quantifyTotalDuration: (List<ExerciseSnapshot>) -> UnitQuantity
        get() = { snapshots ->
            quantifyDuration(
                snapshots.flatAggregateWith(ExerciseAggregators.totalDuration).toInt()
            )
        }

    /**
     * Formats the day's largest distance through quantifyDistance as a Double. Its totalDistance
     * counterpart below works the same way.
     */
    @Suppress("unused")
    private val UnitOperator.quantifyMaxDistance: (List<ExerciseSnapshot>) -> UnitQuantity
        get() = { snapshots ->
            quantifyDistance(
                snapshots.flatAggregateWith(ExerciseAggregators.maxDistance).toDouble()
            )
        }

    @Suppress("unused")
    private val UnitOperator.quantifyTotalDistance: (List<ExerciseSnapshot>) -> UnitQuantity
        get() = { snapshots ->
            quantifyDistance(
                snapshots.flatAggregateWith(ExerciseAggregators.totalDistance).toDouble()
            )
        }

    /**
     * current and previous are computed once, when the object is constructed, and are then reused
     * by every chart series that build creates for this period.
     */
    private data class ExerciseHistoryCollectionInPeriod(
        val collection: ExerciseHistoryCollection,
        val period: ChartPeriod,
    ) {
        /**
         * Holds only the snapshots inside period.range, which gives the chart's main series.
         */
        val current: ExerciseHistoryCollection = collection.filterIn(period.range)
        /**
         * Filters the same source collection by previousRange, so the two ranges are taken
         * independently from the full history.
         */
        val previous: ExerciseHistoryCollection = collection.filterIn(period.previousRange)
    }
}
