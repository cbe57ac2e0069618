/*
 * Workout position id ordered by sequence, then by instance position, then by exercise position.
 */
package com.tortevex.fitify.data.entity.workout

import kotlinx.parcelize.Parcelize

/**
 * Id with priority: sequence, instance, exercise position.
 */
@Parcelize
data class NSequenceInstanceId(
    override val sequencePosition: SequencePosition,
    override val exercisePosition: ExercisePosition,
    override val instancePosition: InstancePosition
) : InstanceId {

    /**
     * The exercise difference decides only when instance positions match; for example (3, 0) gives
     * 3.
     */
    override fun InstanceId.compareExerciseAndInstance(exerciseDiff: Int, instanceDiff: Int): Int =
        if (instanceDiff != 0) instanceDiff else exerciseDiff
}
