/*
 * Wraps a resolved Exercise with the per-instance coaching data from a sequence: instance id,
 * note, effort and volume. Its constructor derives the parent's duration and reps from volume. A
 * Duration volume fills duration and a Reps volume fills reps. The other field receives whatever
 * orZero returns for null. The class is open so the custom variant can override its properties.
 */
package com.tortevex.fitify.scheduler.data.entity

import android.os.Parcelable
import com.tortevex.fitify.data.entity.Effort
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.Weight
import com.tortevex.fitify.data.entity.workout.InstanceId
import com.tortevex.fitify.data.entity.workout.Volume
import com.tortevex.fitify.util.orZero
import kotlinx.parcelize.Parcelize

@Parcelize
open class CoachingWorkoutExercise(
    open val instanceId: InstanceId,
    override val exercise: Exercise,
    override val getReadyDuration: Int,
    override val rounds: ExerciseRounds,
    open val note: String?,
    open val effort: Effort?,
    open val volume: Volume,
    override val warmup: Boolean = false,
) : WorkoutExercise(
    exercise = exercise,
    duration = (volume as? Volume.Duration)?.seconds.orZero(),
    getReadyDuration = getReadyDuration,
    rounds = rounds,
    reps = (volume as? Volume.Reps)?.value.orZero(),
    warmup = warmup
), Parcelable {
    /**
     * Tells callers whether volume is time-based or rep-based.
     */
    val isDuration: Boolean
        get() = volume is Volume.Duration

    /**
     * Effort seen as a Weight, or null when effort is null or some other kind of Effort.
     */
    val weight: Weight?
        get() = effort as? Weight
}
