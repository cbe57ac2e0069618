package com.tortevex.fitify.domain.internal.exercise

import com.tortevex.fitify.domain.formatter.UnitOperator
import com.tortevex.fitify.exercise.ExerciseAggregators
import com.tortevex.fitify.exercise.ExerciseSet
import com.tortevex.fitify.exercise.ExerciseSnapshot
import com.tortevex.fitify.exercise.InstanceSnapshot
import com.tortevex.fitify.util.orZero

/**
 * Turns exercise snapshot instances into formatted rows, with units and formatting taken from the
 * injected UnitOperator.
 */
class BuildInstanceSnapshot(private val unitOperator: UnitOperator) {

    /**
     * Builds one planned-versus-recorded display row per instance, formatted through unitOperator.
     */
    operator fun invoke(instances: ExerciseSnapshot.Instances): List<InstanceSnapshot> {
        // Each branch maps instances.data one to one, so the result keeps the input's order and
        // size, and empty data gives an empty list. Missing planned values are turned into zero
        // with orZero before formatting, so a planned column is always produced. isPlaceholder
        // checks only the recorded distance, duration or reps and never the weight. A weighted set
        // with a recorded weight but zero reps or zero duration is still a placeholder. Distance
        // uses an exact Double comparison with 0.0, so any nonzero recorded distance, however
        // small, counts as recorded.
        return when (instances) {
            is ExerciseSnapshot.Instances.NonWeighted.Distance -> instances.data.map { instance ->
                InstanceSnapshot(
                    planned = unitOperator.quantifyDistance(instance.distance.orZero()).format(),
                    recorded = unitOperator.quantifyDistance(ExerciseAggregators.getRecordedDistance(instance)).format(),
                    isPlaceholder = ExerciseAggregators.getRecordedDistance(instance) == 0.0
                )
            }
            is ExerciseSnapshot.Instances.NonWeighted.Duration -> instances.data.map { instance ->
                InstanceSnapshot(
                    planned = unitOperator.quantifyDuration(instance.duration.orZero()).format(),
                    recorded = unitOperator.quantifyDuration(ExerciseAggregators.getRecordedDuration(instance)).format(),
                    isPlaceholder = ExerciseAggregators.getRecordedDuration(instance) == 0
                )
            }
            is ExerciseSnapshot.Instances.NonWeighted.Reps -> instances.data.map { instance ->
                InstanceSnapshot(
                    planned = unitOperator.quantifyReps(instance.reps.orZero()).format(),
                    recorded = unitOperator.quantifyReps(ExerciseAggregators.getRecordedReps(instance)).format(),
                    isPlaceholder = ExerciseAggregators.getRecordedReps(instance) == 0
                )
            }
            is ExerciseSnapshot.Instances.Weighted.Duration -> instances.data.map { instance ->
                InstanceSnapshot(
                    planned = unitOperator.quantify(
                        ExerciseSet.Duration(
                            instance.duration.orZero(),
                            instance.weight.orZero()
                        )
                    ).format(),
                    recorded = unitOperator.quantify(
                        ExerciseSet.Duration(
                            ExerciseAggregators.getRecordedDuration(instance),
                            ExerciseAggregators.getRecordedWeight(instance)
                        )
                    ).format(),
                    isPlaceholder = ExerciseAggregators.getRecordedDuration(instance) == 0
                )
            }
            is ExerciseSnapshot.Instances.Weighted.Reps -> instances.data.map { instance ->
                InstanceSnapshot(
                    planned = unitOperator.quantify(
                        ExerciseSet.Reps(instance.reps.orZero(), instance.weight.orZero())
                    ).format(),
                    recorded = unitOperator.quantify(
                        ExerciseSet.Reps(
                            ExerciseAggregators.getRecordedReps(instance),
                            ExerciseAggregators.getRecordedWeight(instance)
                        )
                    ).format(),
                    isPlaceholder = ExerciseAggregators.getRecordedReps(instance) == 0
                )
            }
        }
    }
}
