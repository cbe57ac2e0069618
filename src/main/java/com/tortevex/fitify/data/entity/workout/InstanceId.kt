package com.tortevex.fitify.data.entity.workout

import android.os.Parcelable

/**
 * Used to compare positions in workout session.
 */
interface InstanceId : Parcelable, Comparable<InstanceId> {
    val sequencePosition: SequencePosition
    val exercisePosition: ExercisePosition
    val instancePosition: InstancePosition

    override fun compareTo(other: InstanceId): Int {
        // Each difference is a plain Int subtraction; positions far apart in sign can overflow, so
        // they are expected to be small indices.
        val sPos = sequencePosition - other.sequencePosition
        val ePos = exercisePosition - other.exercisePosition
        val iPos = instancePosition - other.instancePosition
        return when {
            // Equal ids return 0 before any difference is read, keeping compareTo consistent with
            // data-class equals.
            this == other -> 0
            // Sequence position always wins; only ties on it fall through to the subtype's own
            // exercise/instance order.
            sPos != 0 -> sPos
            else -> this.compareExerciseAndInstance(ePos, iPos)
        }
    }

    /**
     * Orders ids of the same sequence by their exercise and instance differences.
     */
    fun InstanceId.compareExerciseAndInstance(
        exerciseDiff: Int,
        instanceDiff: Int
    ): Int
}
