package com.tortevex.fitify.data.entity

import android.os.Parcel
import android.os.Parcelable

data class FlaggedProgressPics(
    val beforeId: String? = null,
    val afterId: String? = null
) : Parcelable {
    companion object {
        const val KEY_BEFORE_PIC = "before_pic"

        const val KEY_AFTER_PIC = "after_pic"

        @JvmField
        val CREATOR: Parcelable.Creator<FlaggedProgressPics> = object : Parcelable.Creator<FlaggedProgressPics> {
            override fun createFromParcel(parcel: Parcel): FlaggedProgressPics {
                return FlaggedProgressPics(
                    beforeId = parcel.readString(),
                    afterId = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FlaggedProgressPics?> = arrayOfNulls(size)
        }

        /**
         * A key that is missing or holds a non-String value gives null for that id rather than
         * failing.
         */
        fun fromDocument(data: Map<*, *>): FlaggedProgressPics {
            return FlaggedProgressPics(
                beforeId = data[KEY_BEFORE_PIC] as? String,
                afterId = data[KEY_AFTER_PIC] as? String
            )
        }
    }

    fun toDocument(): Map<String, Any?> = hashMapOf(
        KEY_BEFORE_PIC to beforeId,
        KEY_AFTER_PIC to afterId
    )

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, or the two ids come back
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beforeId)
        parcel.writeString(afterId)
    }

}
