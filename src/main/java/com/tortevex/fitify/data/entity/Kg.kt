/*
 * A Weight built from a kilogram value and a decimal count, which defaults to 1, and it can be
 * passed as an Android Parcelable. writeToParcel writes the double and then the int. CREATOR reads
 * them back in that same order, so the two must change together.
 */
package com.tortevex.fitify.data.entity

import android.os.Parcel
import android.os.Parcelable

data class Kg(
    private val kgIn: Double,
    override val decimals: Int = 1
) : Weight(kgIn, decimals) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Kg> = object : Parcelable.Creator<Kg> {
            override fun createFromParcel(parcel: Parcel): Kg {
                return Kg(
                    kgIn = parcel.readDouble(),
                    decimals = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Kg?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(kgIn)
        parcel.writeInt(decimals)
    }
}
