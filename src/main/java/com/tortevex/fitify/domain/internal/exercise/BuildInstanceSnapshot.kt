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
                    expected = unitOperator.quantifyDistance(instance.distance.orZero()).format(),
                    actual = unitOperator.quantifyDistance(with(ExerciseAggregators) { instance.recordedDistance }).format(),
                    isSkipped = with(ExerciseAggregators) { instance.recordedDistance } == 0.0
                )
            }
            is ExerciseSnapshot.Instances.NonWeighted.Duration -> instances.data.map { instance ->
                InstanceSnapshot(
                    expected = unitOperator.quantifyDuration(instance.duration.orZero()).format(),
                    actual = unitOperator.quantifyDuration(with(ExerciseAggregators) { instance.recordedDuration }).format(),
                    isSkipped = with(ExerciseAggregators) { instance.recordedDuration } == 0
                )
            }
            is ExerciseSnapshot.Instances.NonWeighted.Reps -> instances.data.map { instance ->
                InstanceSnapshot(
                    expected = unitOperator.quantifyReps(instance.reps.orZero()).format(),
                    actual = unitOperator.quantifyReps(with(ExerciseAggregators) { instance.recordedReps }).format(),
                    isSkipped = with(ExerciseAggregators) { instance.recordedReps } == 0
                )
            }
            is ExerciseSnapshot.Instances.Weighted.Duration -> instances.data.map { instance ->
                InstanceSnapshot(
                    expected = with(unitOperator) { 
                        ExerciseSet.Duration(
                            instance.duration.orZero(),
                            instance.weight.orZero()
                        )
                    .quantify() }.format(),
                    actual = with(unitOperator) { 
                        ExerciseSet.Duration(
                            with(ExerciseAggregators) { instance.recordedDuration },
                            with(ExerciseAggregators) { instance.recordedWeight }
                        )
                    .quantify() }.format(),
                    isSkipped = with(ExerciseAggregators) { instance.recordedDuration } == 0
                )
            }
            is ExerciseSnapshot.Instances.Weighted.Reps -> instances.data.map { instance ->
                InstanceSnapshot(
                    expected = with(unitOperator) { 
                        ExerciseSet.Reps(instance.reps.orZero(), instance.weight.orZero())
                    .quantify() }.format(),
                    actual = with(unitOperator) { 
                        ExerciseSet.Reps(
                            with(ExerciseAggregators) { instance.recordedReps },
                            with(ExerciseAggregators) { instance.recordedWeight }
                        )
                    .quantify() }.format(),
                    isSkipped = with(ExerciseAggregators) { instance.recordedReps } == 0
                )
            }
        }
    }
}
