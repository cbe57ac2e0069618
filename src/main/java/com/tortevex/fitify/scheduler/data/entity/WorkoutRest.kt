/*
 * A rest step built on a fixed rest exercise whose length is the rest's duration. Only the
 * duration and the next instance's id go into the parcel. CREATOR rebuilds the rest exercise by
 * calling the constructor with those two values.
 */
package com.tortevex.fitify.scheduler.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.workout.InstanceId

/**
 * A rest before the instance [nextInstanceId].
 */
open class WorkoutRest(
    override val duration: Int,
    open val nextInstanceId: InstanceId
) : WorkoutExercise(Exercise("bo000_rest", "Rest", duration, rest = true), duration, 0, 0), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel, which reads the Int duration first and the
        // id second.
        dest.writeInt(duration)
        dest.writeParcelable(nextInstanceId, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutRest> {
            override fun createFromParcel(parcel: Parcel) =
                WorkoutRest(parcel.readInt(), parcel.readParcelable(WorkoutRest::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<WorkoutRest?> = arrayOfNulls(size)
        }
    }
}
