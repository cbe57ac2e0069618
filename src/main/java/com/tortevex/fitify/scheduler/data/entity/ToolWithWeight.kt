/*
 * Pairs a string resource id with a weights string and parcels them as an int followed by a
 * string, which are read back in the same order.
 */
package com.tortevex.fitify.scheduler.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

data class ToolWithWeight(
    @StringRes val nameRes: Int,
    val weights: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToolWithWeight> {
            override fun createFromParcel(parcel: Parcel): ToolWithWeight {
                // The weights string is forced non-null on read, so the stream must hold the
                // string that writeToParcel wrote at this position.
                return ToolWithWeight(
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ToolWithWeight?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.nameRes)
        dest.writeString(this.weights)
    }
}
