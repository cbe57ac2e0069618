/*
 * A Weight built from a pound value and a decimal count, which defaults to 1, and it can be passed
 * as an Android Parcelable. writeToParcel writes the double and then the int. CREATOR reads them
 * back in that same order, so the two must change together.
 */
package com.tortevex.fitify.data.entity

import android.os.Parcel
import android.os.Parcelable

data class Lbs(
    private val lbsIn: Double,
    override val decimals: Int = 1
) : Weight(lbsIn, decimals) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Lbs> = object : Parcelable.Creator<Lbs> {
            override fun createFromParcel(parcel: Parcel): Lbs {
                return Lbs(
                    lbsIn = parcel.readDouble(),
                    decimals = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Lbs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lbsIn)
        parcel.writeInt(decimals)
    }
}
