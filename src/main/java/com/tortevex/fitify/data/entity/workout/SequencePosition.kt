/*
 * Wraps an Int position as a Parcelable inline value, and subtracting two positions gives their
 * integer distance.
 */
package com.tortevex.fitify.data.entity.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class SequencePosition(val value: Int) : Parcelable {
    operator fun minus(other: SequencePosition): Int = this.value - other.value
}
