/*
 * Wraps an Int position as a parcelable value.
 */
package com.tortevex.fitify.data.entity.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class ExercisePosition(val value: Int) : Parcelable {
    /**
     * Yields the plain Int difference.
     */
    operator fun minus(other: ExercisePosition): Int = value - other.value
}
