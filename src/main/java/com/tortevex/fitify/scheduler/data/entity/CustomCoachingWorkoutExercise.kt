/*
 * Coaching exercise for a custom sequence entry that also carries the entry's image URL and
 * description. It forwards every shared field to CoachingWorkoutExercise but not warmup, so warmup
 * always takes the parent's default of false. The converter fills imgUrl from the custom entry's
 * imageUrl.
 */
package com.tortevex.fitify.scheduler.data.entity

import android.os.Parcelable
import com.tortevex.fitify.data.entity.Effort
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.workout.InstanceId
import com.tortevex.fitify.data.entity.workout.Volume
import kotlinx.parcelize.Parcelize

@Parcelize
class CustomCoachingWorkoutExercise(
    override val instanceId: InstanceId,
    override val exercise: Exercise,
    override val getReadyDuration: Int,
    override val rounds: ExerciseRounds,
    override val note: String?,
    override val effort: Effort?,
    val imgUrl: String?,
    val description: String?,
    override val volume: Volume,
): CoachingWorkoutExercise(instanceId, exercise, getReadyDuration, rounds, note, effort, volume), Parcelable
