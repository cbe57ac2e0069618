package com.tortevex.fitify.data.entity

import android.os.Parcelable
import com.tortevex.fitify.util.DocumentParser
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class WeightRecord(
    val id: String,
    val created: Date,
    val weight: Double, // in kilos
    val source: RecordSource = RecordSource.FITIFY
) : Parcelable {
    fun isGFitRecord() = source == RecordSource.GOOGLE_FIT

    fun getWeightIn(unit: UnitSystem): Double {
        // The stored value is always in kilograms, so only imperial needs a conversion.
        return if (unit == UnitSystem.IMPERIAL) UserProfile.convertKgToLbs(weight) else weight
    }

    fun toDocument(): Map<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put(KEY_WEIGHT, weight)
            put(KEY_CREATED, created)
            put(
                KEY_SOURCE, when (source) {
                    // FITIFY, the constructor default, is stored as a null value under the source
                    // key.
                    RecordSource.FITIFY -> null
                    RecordSource.GOOGLE_FIT -> "google_fit"
                    RecordSource.APPLE_HEALTH -> "apple_health"
                    RecordSource.UNKNOWN -> ""
                }
            )
        }
    }

    companion object {
        const val KEY_WEIGHT = "weight"
        private const val KEY_CREATED = "created"
        const val KEY_SOURCE = "source"

        fun fromDocument(id: String, data: Map<*, *>, convertTimestamp: (Any?) -> Date?): WeightRecord? {
            val weight = with(DocumentParser) { data[KEY_WEIGHT].asDouble() }
            val date = convertTimestamp(data[KEY_CREATED])
            val source = RecordSource.from(data[KEY_SOURCE])
            // If the converter cannot produce a date, the whole record is null. The weight gets no
            // such check.
            return if (date != null) WeightRecord(id, date, weight, source) else null
        }
    }
}
