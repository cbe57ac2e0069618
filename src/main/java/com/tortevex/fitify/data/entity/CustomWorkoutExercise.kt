/*
 * Pairs an exercise with an editable duration for passing through Android parcels.
 */
package com.tortevex.fitify.data.entity

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomWorkoutExercise(val exercise: Exercise, var duration: Int) : Parcelable {
    /**
     * Left out of the parcel, and rebuilt from exercise.rest whenever the object is created.
     */
    @IgnoredOnParcel
    val isRest = exercise.rest
}
