/*
 * Wraps an instance position as a parcelable inline Int.
 */
package com.tortevex.fitify.data.entity.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Position of exercise instances within sequence.
 */
@Parcelize
@JvmInline
value class InstancePosition(val value: Int) : Parcelable {
    /**
     * The result's sign gives the ordering.
     */
    operator fun minus(other: InstancePosition): Int = this.value - other.value
}
