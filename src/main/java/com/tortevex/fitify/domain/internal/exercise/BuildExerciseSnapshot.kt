/*
 * Converts one CompletedExercise into an ExerciseSnapshot tagged with its session id. It first
 * decides whether the exercise counts as weighted, then picks a reps, duration or distance summary
 * by volume type. Maxima and totals come from ExerciseAggregators and are turned into display
 * quantities by UnitOperator. The chosen summary is also passed to BuildInstanceSnapshot.
 * Unsupported combinations and a missing timestamp are raised as a private Conversion error, which
 * the either block returns as a Left.
 */
package com.tortevex.fitify.domain.internal.exercise

import arrow.core.Either
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.tortevex.fitify.data.base.Error
import com.tortevex.fitify.data.entity.CompletedExercise
import com.tortevex.fitify.data.entity.EffortType
import com.tortevex.fitify.data.entity.VolumeType
import com.tortevex.fitify.domain.formatter.UnitOperator
import com.tortevex.fitify.exercise.ExerciseAggregators
import com.tortevex.fitify.exercise.ExerciseSnapshot
import com.tortevex.fitify.exercise.aggregateWith

class BuildExerciseSnapshot(
    private val unitOperator: UnitOperator,
    private val buildInstanceSnapshot: BuildInstanceSnapshot
) {

    operator fun invoke(from: CompletedExercise, sessionId: String): Either<Error.Conversion, ExerciseSnapshot> = either {
        // Either builder can raise for an unsupported volume, and bind stops here before the
        // timestamp check, so a volume error is reported instead of a missing timestamp.
        val instances = if (isWeighted(from)) buildForWeighted(from).bind() else buildForNonWeighted(from).bind()

        // BuildExerciseHistoryCollection already skips documents without a timestamp, but this
        // guard still covers any other caller that passes one in.
        val timestamp = ensureNotNull(from.timestamp) { BuildExerciseSnapshotError("timestamp is null") }

        ExerciseSnapshot(
            timestamp,
            from.note,
            instances,
            buildInstanceSnapshot(instances),
            sessionId
        )
    }

    /** Check if the exercise given is weighted.
     *
     * In case the effort type is not weighted, the function will check for at least one instance
     * that has some weight greater than 0.
     */
    private fun isWeighted(from: CompletedExercise): Boolean {
        if (from.effortType == EffortType.WEIGHT) return true
        // A null actualWeight counts as 0.0. An exercise with no instances, or only unweighted
        // ones, is therefore non-weighted, while a single instance at 2.5 makes it weighted.
        return from.instances.any { (it.actualWeight ?: 0.0) > 0.0 }
    }

    private fun buildForNonWeighted(
        from: CompletedExercise
    ): Either<BuildExerciseSnapshotError, ExerciseSnapshot.Instances.NonWeighted> = either {
        when {
            // A missing volume falls back to the isRepsBased flag. When that flag is false or
            // null, neither this branch nor the later ones match, and the else branch raises
            // "volume is null".
            from.volume == VolumeType.REPS || (from.volume == null && from.isRepsBased == true) -> {
                ExerciseSnapshot.Instances.NonWeighted.Reps(
                    data = from.instances,
                    maxReps = unitOperator.quantifyReps(from.instances.aggregateWith(ExerciseAggregators.maxReps).toInt()),
                    totalReps = unitOperator.quantifyReps(from.instances.aggregateWith(ExerciseAggregators.totalReps).toInt()),
                    maxStrength = unitOperator.quantifyReps(from.instances.aggregateWith(ExerciseAggregators.maxStrengthNonWeighted))
                )
            }

            from.volume == VolumeType.DURATION -> {
                ExerciseSnapshot.Instances.NonWeighted.Duration(
                    data = from.instances,
                    maxDuration = from.instances.aggregateWith(ExerciseAggregators.maxDuration).toInt().let {
                        unitOperator.quantifyDuration(it)
                    },
                    totalDuration = from.instances.aggregateWith(ExerciseAggregators.totalDuration).toInt().let {
                        unitOperator.quantifyDuration(it)
                    }
                )
            }

            from.volume == VolumeType.DISTANCE -> {
                ExerciseSnapshot.Instances.NonWeighted.Distance(
                    data = from.instances,
                    maxDistance = from.instances.aggregateWith(ExerciseAggregators.maxDistance).toDouble().let {
                        unitOperator.quantifyDistance(it)
                    },
                    totalDistance = from.instances.aggregateWith(ExerciseAggregators.totalDistance).toDouble().let {
                        unitOperator.quantifyDistance(it)
                    }
                )
            }

            else -> raise(BuildExerciseSnapshotError("volume is null"))
        }
    }

    private fun buildForWeighted(
        from: CompletedExercise
    ): Either<BuildExerciseSnapshotError, ExerciseSnapshot.Instances.Weighted> = either {
        // Computed before the branch so the Reps and Duration cases share one value. It is also
        // evaluated in the DISTANCE and null cases, which then raise anyway.
        val maxWeight = from.instances.aggregateWith(ExerciseAggregators.maxWeight).toDouble().let {
            unitOperator.quantifyWeight(it)
        }
        when {
            from.volume == VolumeType.REPS || (from.volume == null && from.isRepsBased == true) -> {
                ExerciseSnapshot.Instances.Weighted.Reps(
                    data = from.instances,
                    maxWeight = maxWeight,
                    maxReps = unitOperator.quantifyReps(from.instances.aggregateWith(ExerciseAggregators.maxReps).toInt()),
                    totalReps = unitOperator.quantifyReps(from.instances.aggregateWith(ExerciseAggregators.totalReps).toInt()),
                    maxStrength = unitOperator.quantifyWeight(from.instances.aggregateWith(ExerciseAggregators.maxStrengthWeighted).toDouble()),
                    volume = unitOperator.quantifyWeight(from.instances.aggregateWith(ExerciseAggregators.volume).toDouble()),
                    bestSet = with(unitOperator) { from.instances.aggregateWith(ExerciseAggregators.bestSet).quantify() }
                )
            }

            from.volume == VolumeType.DURATION -> {
                ExerciseSnapshot.Instances.Weighted.Duration(
                    data = from.instances,
                    maxWeight = maxWeight,
                    maxDuration = unitOperator.quantifyDuration(from.instances.aggregateWith(ExerciseAggregators.maxDuration).toInt()),
                    totalDuration = unitOperator.quantifyDuration(from.instances.aggregateWith(ExerciseAggregators.totalDuration).toInt())
                )
            }

            // Also reached when effortType is not WEIGHT but some instance carries weight. For
            // example, a distance exercise with one actualWeight of 5.0 fails here instead of
            // becoming NonWeighted.Distance.
            from.volume == VolumeType.DISTANCE -> raise(BuildExerciseSnapshotError("effort type WEIGHT with volume type DISTANCE"))

            else -> raise(BuildExerciseSnapshotError("volume is null"))
        }
    }

    /**
     * Only reason changes between raises, and it defaults to empty. The from and to fields always
     * report the simple class names of CompletedExercise and ExerciseSnapshot.
     */
    private data class BuildExerciseSnapshotError(
        override val reason: String = ""
    ) : Error.Conversion {

        override val from: String = CompletedExercise::class.simpleName!!

        override val to: String = ExerciseSnapshot::class.simpleName!!
    }
}
