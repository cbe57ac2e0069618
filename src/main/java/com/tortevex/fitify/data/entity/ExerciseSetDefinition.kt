/*
 * Describes one exercise set as an immutable, serializable record of tool needs, body-region
 * ratios, timing, difficulty and sequence-shape preferences for building workouts. Identity rests
 * only on code: equality and hashing ignore every other field, so a copy with changed settings
 * still equals the original. PreferredShapes.getShape picks a sequence shape from a workout
 * duration, and the class holds three such sets: preferredShapes, preferredShapesZTools and
 * boostedPreferredShapes, the last defaulting to the very same instance as preferredShapes.
 */
package com.tortevex.fitify.data.entity

import com.tortevex.fitify.data.entity.workout.SequenceShape
import com.tortevex.fitify.data.entity.workout.SequenceType
import java.io.Serializable
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Defines an exercise (set) and the data used for building workouts from it
 */
data class ExerciseSetDefinition(
    val code: String,
    val supportedTools: Array<PredefinedFitnessTool> = emptyArray(),
    val requiredTools: Array<PredefinedFitnessTool> = emptyArray(),
    val ability: Ability,
    val fullBody: Boolean = false,
    val lowerbodyRatio: Float = 0f,
    val abscoreRatio: Float = 0f,
    val backRatio: Float = 0f,
    val upperbodyRatio: Float = 0f,
    val restPeriod: Int = 0,
    val warmupSupported: Boolean = true,
    val getReadyDuration: Int = DYNAMIC_GET_READY_DURATION,
    val difficultyOffset: Int = 0,
    val difficultyOffsetTools: Map<PredefinedFitnessTool, Int> = mapOf(),
    val calorieCoefficient: Float = 1f,
    val roundsCount: Int = 0,
    val roundDuration: Int = 0,
    val impact: Int = 0,
    val neighborFriendly: Boolean = false,
    val preferredShapes: PreferredShapes = PreferredShapes(),
    val preferredShapesZTools: PreferredShapes = PreferredShapes(
        SequenceShape(SequenceType.I),
        SequenceShape(SequenceType.Z, 3),
        SequenceShape(SequenceType.Z, 3),
        SequenceShape(SequenceType.Z, 4),
        SequenceShape(SequenceType.Z, 4)
    ),
    val useCustomFactors: Boolean = false,
    // With useCustomFactors, the four "same…" weights given add up to 1; those left out count 0
    val sameMuscleGroupFactor: Float = 0f,
    val sameTagFactor: Float = 0f,
    val sameToolFactor: Float = 0f,
    val sameToolTypeFactor: Float = 0f,
    val repsAdjustment: Int = 0,
    val toolWeightAdjustment: Map<PredefinedFitnessTool, Int> = mapOf(),
    val customizable: Boolean = false,
    val technicalityPreference: Int = 0,
    // null: tags may repeat without limit
    val maxRepeatedTags: Int? = null,
    val strengthVsCardioFactor: Float = 1f,
    val boostedPreferredShapes: PreferredShapes = preferredShapes,
    val fixedOrder: Boolean = true,
    val exerciseDuration: Int = 0
) : Serializable {

    // Sentinel constants and a shared shape set that callers can pass in place of the defaults.
    companion object {
        /**
         * Default for getReadyDuration; being negative, it cannot clash with a real duration
         * count.
         */
        const val DYNAMIC_GET_READY_DURATION = -1
        /**
         * Negative like the constant above, so it stays apart from any real rest period of zero or
         * more.
         */
        const val NO_RESTS = -1

        val yogaPreferredShape = PreferredShapes(
            SequenceShape(SequenceType.I),
            SequenceShape(SequenceType.I),
            SequenceShape(SequenceType.I),
            SequenceShape(SequenceType.N, 3),
            SequenceShape(SequenceType.N, 4)
        )
    }

    // Generated data-class equality would compare the tool arrays by reference, so only code is
    // compared here; two definitions with one code are equal even if every other field differs.
    override fun equals(other: Any?): Boolean = other is ExerciseSetDefinition && other.code == code

    // Hashes code alone to match equals, so hash sets and maps treat definitions with the same
    // code as one key.
    override fun hashCode(): Int {
        return code.hashCode()
    }

    // Uses contentToString for the two arrays so their elements are printed rather than array
    // identities.
    override fun toString(): String {
        return "ExerciseSetDefinition(code=$code, supportedTools=${supportedTools.contentToString()}, requiredTools=${requiredTools.contentToString()}, ability=$ability, fullBody=$fullBody, lowerbodyRatio=$lowerbodyRatio, abscoreRatio=$abscoreRatio, backRatio=$backRatio, upperbodyRatio=$upperbodyRatio, restPeriod=$restPeriod, warmupSupported=$warmupSupported, getReadyDuration=$getReadyDuration, difficultyOffset=$difficultyOffset, difficultyOffsetTools=$difficultyOffsetTools, calorieCoefficient=$calorieCoefficient, roundsCount=$roundsCount, roundDuration=$roundDuration, impact=$impact, neighborFriendly=$neighborFriendly, preferredShapes=$preferredShapes, preferredShapesZTools=$preferredShapesZTools, useCustomFactors=$useCustomFactors, sameMuscleGroupFactor=$sameMuscleGroupFactor, sameTagFactor=$sameTagFactor, sameToolFactor=$sameToolFactor, sameToolTypeFactor=$sameToolTypeFactor, repsAdjustment=$repsAdjustment, toolWeightAdjustment=$toolWeightAdjustment, customizable=$customizable, technicalityPreference=$technicalityPreference, maxRepeatedTags=$maxRepeatedTags, strengthVsCardioFactor=$strengthVsCardioFactor, boostedPreferredShapes=$boostedPreferredShapes, fixedOrder=$fixedOrder, exerciseDuration=$exerciseDuration)"
    }

    // Holds one shape for each duration band, named by the minute count that the duration must
    // exceed.
    data class PreferredShapes(
        val gt0: SequenceShape = SequenceShape(SequenceType.I),
        val gt10: SequenceShape = SequenceShape(SequenceType.I),
        val gt15: SequenceShape = SequenceShape(SequenceType.N, 3),
        val gt20: SequenceShape = SequenceShape(SequenceType.N, 3),
        val gt40: SequenceShape = SequenceShape(SequenceType.N, 4)
    ) : Serializable {

        /**
         * Bounds are strict and tested from the longest down, so the first match wins: exactly 20
         * minutes gives gt15, 25 minutes gives gt20, and 10 minutes or less, zero included, gives
         * gt0.
         */
        fun getShape(duration: Duration): SequenceShape {
            return when {
                duration > 40.toDuration(DurationUnit.MINUTES) -> gt40
                duration > 20.toDuration(DurationUnit.MINUTES) -> gt20
                duration > 15.toDuration(DurationUnit.MINUTES) -> gt15
                duration > 10.toDuration(DurationUnit.MINUTES) -> gt10
                else -> gt0
            }
        }
    }
}
