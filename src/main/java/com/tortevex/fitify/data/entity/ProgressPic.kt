/*
 * Holds one progress picture and converts it to and from a string-keyed document map. The id is
 * not written into the map, so fromDocument must receive it separately.
 */
package com.tortevex.fitify.data.entity

import android.os.Parcelable
import com.tortevex.fitify.util.DocumentParser
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class ProgressPic(
    val id: String,
    val filename: String,
    val created: Date,
    val weightInKg: Double
) : Parcelable {

    fun toDocument(): Map<String, Any> {
        return HashMap<String, Any>().apply {
            put(KEY_FILENAME, filename)
            put(KEY_WEIGHT, weightInKg)
            put(KEY_CREATED, created)
        }
    }

    companion object {
        const val KEY_FILENAME = "filename"
        const val KEY_WEIGHT = "weight"
        const val KEY_CREATED = "created"

        fun fromDocument(
            id: String,
            data: Map<*, *>,
            convertTimestamp: (Any?) -> Date?
        ): ProgressPic? {
            // The weight is parsed before any null check. The caller's convertTimestamp turns the
            // stored created value into a Date. A missing or non-String filename, or a created
            // value it cannot convert, yields null.
            val weight = with(DocumentParser) { data[KEY_WEIGHT].asDouble() }
            val filename = data[KEY_FILENAME] as? String ?: return null
            val created = convertTimestamp(data[KEY_CREATED]) ?: return null
            return ProgressPic(id, filename, created, weight)
        }
    }
}
