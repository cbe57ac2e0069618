/*
 * Defines the two unit systems and maps each one to and from its lowercase name for serialization.
 */
package com.tortevex.fitify.data.entity

import com.tortevex.fitify.serialization.EnumAsStringSerializer
import kotlinx.serialization.Serializable

/**
 * Unit system, serialized as its lowercase code.
 */
@Serializable(with = UnitSystem.Serializer::class)
enum class UnitSystem {

    METRIC,

    IMPERIAL;

    /**
     * Example: IMPERIAL gives "imperial".
     */
    val code: String = name.lowercase()

    fun isMetric() = this == METRIC

    object Serializer : EnumAsStringSerializer<UnitSystem>(
        serialName = "UnitSystem",
        serialize = { it.code },
        deserialize = { UnitSystem.from(it) }
    )

    companion object {
        fun from(code: String): UnitSystem {
            // Any unknown code, including different casing such as "Metric", falls back to METRIC,
            // so an unrecognized stored value decodes as METRIC.
            return entries.firstOrNull { it.code == code } ?: METRIC
        }
    }
}
