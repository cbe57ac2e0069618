/*
 * Wraps a free-form effort string as a parcelable Effort.
 */
package com.tortevex.fitify.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomEffort(override val value: String) : Effort, Parcelable
