package com.tortevex.fitify.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A workout the user put together: the exercises in order, with a rest after every [restPeriod]
 * exercises (0 means no rests). Durations are in seconds.
 */
@Parcelize
data class CustomWorkout(
    val title: String,
    val exercises: List<CustomWorkoutExercise>,
    val exerciseDuration: Int,
    val restDuration: Int,
    val getReadyDuration: Int,
    val restPeriod: Int
) : Parcelable
