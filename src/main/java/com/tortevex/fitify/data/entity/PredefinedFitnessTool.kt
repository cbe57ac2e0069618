/*
 * Lists fixed equipment kinds, each with flags for isTool, supportsReps and isZTool, and uses the
 * lowercase enum name as its code. Both from() and Serializer map the no_equipment key to
 * BODYWEIGHT. They differ on other input: from() lowercases first and returns null for an unknown
 * code, while the serializer matches the text as given and falls back to OTHER.
 */
package com.tortevex.fitify.data.entity

import com.tortevex.fitify.serialization.EnumAsStringSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable(with = PredefinedFitnessTool.Serializer::class)
enum class PredefinedFitnessTool(
    val isTool: Boolean = true,
    val supportsReps: Boolean = true,
    val isZTool: Boolean = false
) : FitnessTool {
    KETTLEBELL,
    TRX,
    SWISSBALL(supportsReps = false),
    BOSU,
    RESISTANCEBAND,
    FOAMROLLER(supportsReps = false),
    MEDICINEBALL,
    PULLUPBAR(supportsReps = false),
    DUMBBELL(isZTool = true),
    BARBELL(isZTool = true),
    SANDBAG,

    YOGA(isTool = false),
    BODYWEIGHT(isTool = false),

    OTHER,

    NONE(isTool = false);

    override val code: String
        get() = name.lowercase()

    companion object {
        private const val NO_EQUIPMENT_KEY = "no_equipment"

        // For example, "Kettlebell" becomes "kettlebell" and gives KETTLEBELL, "NO_EQUIPMENT"
        // gives BODYWEIGHT, and "rope" gives null.
        fun from(code: String): PredefinedFitnessTool? {
            val codeL = code.lowercase()
            return when (codeL) {
                NO_EQUIPMENT_KEY -> BODYWEIGHT
                else -> values().firstOrNull { it.code == codeL }
            }
        }
    }

    object Serializer :
        EnumAsStringSerializer<PredefinedFitnessTool>(
            "PredefinedFitnessTool",
            serialize = { it.code },
            deserialize = { code ->
                when (code) {
                    NO_EQUIPMENT_KEY -> BODYWEIGHT
                    // unknown codes fall back to OTHER
                    else -> values().firstOrNull { it.code == code } ?: OTHER
                }
            }
        )
}
