/*
 * Describes a rest that precedes a sequence. It holds an optional title and optional tool badges
 * on top of the duration and next-instance id passed to WorkoutRest, and parcels these four values
 * in a fixed order.
 */
package com.tortevex.fitify.scheduler.data.entity

import android.os.Parcel
import android.os.Parcelable

import com.tortevex.fitify.data.entity.workout.InstanceId

data class WorkoutRestSequencePreparation(
    val sequenceTitle: String?,
    val toolBadges: ToolBadges?,
    override val duration: Int,
    override val nextInstanceId: InstanceId
) : WorkoutRest(duration, nextInstanceId), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkoutRestSequencePreparation> {
            override fun createFromParcel(parcel: Parcel): WorkoutRestSequencePreparation {
                // Reads mirror writeToParcel. The title comes first as a nullable string, then the
                // badges behind a 1/0 presence flag, then the duration, then the instance id,
                // which must be present.
                return WorkoutRestSequencePreparation(
                    sequenceTitle = parcel.readString(),
                    toolBadges = if (parcel.readInt() != 0) ToolBadges.CREATOR.createFromParcel(parcel) else null,
                    duration = parcel.readInt(),
                    nextInstanceId = parcel.readParcelable(WorkoutRestSequencePreparation::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<WorkoutRestSequencePreparation?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(sequenceTitle)
        // The presence flag lets a null toolBadges round-trip without writing any badge data.
        if (toolBadges != null) {
            dest.writeInt(1)
            toolBadges.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(duration)
        dest.writeParcelable(nextInstanceId, flags)
    }
}
