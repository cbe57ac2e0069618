/*
 * Carries a list of tool-and-weight entries plus one integer resource through a Parcel. The list
 * is written as a count followed by each entry's own fields, then the integer is written, and
 * reading replays that exact order.
 */
package com.tortevex.fitify.scheduler.data.entity

import android.os.Parcel
import android.os.Parcelable

data class ToolBadges(val items: List<ToolWithWeight>, val weightUnitRes: Int) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ToolBadges> {
            override fun createFromParcel(parcel: Parcel): ToolBadges {
                // The count comes first so the reader knows how many entries to rebuild, and a
                // zero count yields an empty list.
                val size = parcel.readInt()
                val items = ArrayList<ToolWithWeight>(size)
                for (i in 0 until size) {
                    items.add(ToolWithWeight.CREATOR.createFromParcel(parcel))
                }
                // weightUnitRes is read only after every item because writeToParcel writes it
                // last.
                return ToolBadges(
                    items,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ToolBadges?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Items are written without per-item null markers
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(weightUnitRes)
    }
}
