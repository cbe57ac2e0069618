/*
 * Holds one exercise entry of a session, serializable to JSON through kotlinx.serialization and
 * parcelable for Android.
 */
package com.tortevex.fitify.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Duration, reps and get-ready time lack defaults and must be supplied; the rest default to null.
 */
@Serializable
@Parcelize
data class SessionExercise(
    @SerialName("code") val code: String,
    @SerialName("duration") val duration: Int?,
    val reps: Int?,
    @SerialName("get_ready_duration") val getReadyDuration: Int?,
    val feedback: String? = null,
    @SerialName("feedback_other") val feedbackOther: String? = null,
    @SerialName("custom_exercise") val customExercise: SessionCustomExercise? = null
) : Parcelable
