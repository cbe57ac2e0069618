package com.tortevex.fitify.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The user's own exercise as stored with a session.
 */
@Serializable
@Parcelize
data class SessionCustomExercise(val title: String) : Parcelable
