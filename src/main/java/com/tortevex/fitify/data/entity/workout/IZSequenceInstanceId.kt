/*
 * Workout position id ordered by sequence, then by exercise position, then by instance position.
 */
package com.tortevex.fitify.data.entity.workout

import kotlinx.parcelize.Parcelize

/**
 * Id with priority: sequence, exercise, instance position.
 */
@Parcelize
data class IZSequenceInstanceId(
    override val sequencePosition: SequencePosition,
    override val exercisePosition: ExercisePosition,
    override val instancePosition: InstancePosition
) : InstanceId {

    /**
     * The instance difference decides only when exercise positions match; for example (0, -2)
     * gives -2.
     */
    override fun InstanceId.compareExerciseAndInstance(exerciseDiff: Int, instanceDiff: Int): Int =
        if (exerciseDiff != 0) exerciseDiff else instanceDiff
}
