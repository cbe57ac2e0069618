/*
 * Holds one activity of a coach plan day as an immutable value that Android can pass through a
 * Parcel. The Parcel constructor must read fields in exactly the order writeToParcel writes them,
 * or every later field is misread. Nullable numbers are preceded by a presence flag, and tools is
 * written as a count followed by that many strings.
 */
package com.tortevex.fitify.data.entity

import android.os.Parcel
import android.os.Parcelable

data class FirestoreCoachPlanDayActivity(
    val id: String,
    val type: String,
    val title: String,
    val image: String?,
    val isDraft: Boolean,
    val completed: Long?,
    val sessionId: String?,
    val duration: Int?,
    val description: String?,
    val position: Int,
    val tools: Set<String>,
) : Parcelable {
    /**
     * Any stored completion value counts as done, including zero.
     */
    fun isCompleted(): Boolean {
        return completed != null
    }

    /**
     * The !! reads throw if these slots hold null, so only image, sessionId and description may be
     * absent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        mutableSetOf<String>().apply {
            // For example, a count of 2 followed by two strings rebuilds a two-element set.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(parcel.readString()!!)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(image)
        // The constructor reads any nonzero int back as true.
        parcel.writeInt(if (isDraft) 1 else 0)
        // Nullable numbers are preceded by a presence flag (0 = null, 1 = value follows)
        if (completed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(completed)
        }
        parcel.writeString(sessionId)
        if (duration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        }
        parcel.writeString(description)
        parcel.writeInt(position)
        parcel.writeInt(tools.size)
        for (tool in tools) {
            parcel.writeString(tool)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<FirestoreCoachPlanDayActivity> {
        override fun createFromParcel(parcel: Parcel): FirestoreCoachPlanDayActivity {
            return FirestoreCoachPlanDayActivity(parcel)
        }

        override fun newArray(size: Int): Array<FirestoreCoachPlanDayActivity?> {
            return arrayOfNulls(size)
        }
    }
}
