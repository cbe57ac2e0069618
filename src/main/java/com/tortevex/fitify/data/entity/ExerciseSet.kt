/*
 * Wraps an ExerciseSetDefinition with display resource names, flags and an optional category. It
 * copies the definition's values into its own properties and derives an intensity level from the
 * calorie coefficient. As a java.io.Serializable, it can only be serialized if the definition and
 * the other fields can be too.
 */
package com.tortevex.fitify.data.entity

import java.io.Serializable

class ExerciseSet(
    val definition: ExerciseSetDefinition,
    val titleResName: String = "",
    val descriptionResName: String? = null,
    val imageResName: String = "",
    val premium: Boolean = false,
    val featured: Boolean = false,
    val category: ExerciseSetCategory? = null
) : Serializable {
    /**
     * These are read once, when the object is built.
     */
    val code: String = definition.code
    val supportedTools: Array<PredefinedFitnessTool> = definition.supportedTools
    val requiredTools: Array<PredefinedFitnessTool> = definition.requiredTools
    val mainAbility: Ability = definition.ability
    val warmupSupported: Boolean = definition.warmupSupported
    val calorieCoefficient: Float = definition.calorieCoefficient
    val defaultRoundCount: Int = definition.roundsCount
    val roundDuration: Int = definition.roundDuration

    /**
     * Sorts the coefficient into three levels. For example, 1.2 gives 2, 0.8 gives 1, and exactly
     * 0.5 gives 0, because the bounds are strict.
     */
    val intensity: Float
        get() = when {
            calorieCoefficient > 1f -> 2f
            calorieCoefficient > .5f -> 1f
            else -> 0f
        }
}
