/*
 * Describes a run of size items starting at startIndex, with an optional repeat count tagged as
 * rounds or sets.
 */
package com.tortevex.fitify.data.entity.workout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkoutSequence(
    val startIndex: Int,
    val size: Int,
    val roundsOrSets: RoundsOrSets?
) : Parcelable {

    /**
     * Both variants hold only a count; the subtype tells rounds from sets.
     */
    sealed class RoundsOrSets(open val count: Int) : Parcelable {
        @Parcelize
        data class Rounds(override val count: Int) : RoundsOrSets(count)
        @Parcelize
        data class Sets(override val count: Int) : RoundsOrSets(count)
    }

}
