/*
 * Flattens an ExerciseSet and its definition into one data object that also keeps a section code
 * and position, then rebuilds the ExerciseSet from it. The secondary constructor copies inward,
 * wrapping tool lists in FitnessToolList and ToolsDifficultyOffset; toExerciseSet copies back,
 * unwrapping them through their tools property. The section code and position live only here,
 * since neither ExerciseSet nor its definition receives them.
 */
package com.tortevex.core.db.entity

import com.tortevex.fitify.data.entity.Ability
import com.tortevex.fitify.data.entity.ExerciseSet
import com.tortevex.fitify.data.entity.ExerciseSetCategory
import com.tortevex.fitify.data.entity.ExerciseSetDefinition
import com.tortevex.fitify.data.entity.ExerciseSetSection
import com.tortevex.fitify.data.entity.FitnessToolList
import com.tortevex.fitify.data.entity.ToolsDifficultyOffset

/**
 * The secondary constructor fills these parameters by position, so reordering them shifts values
 * into the wrong fields. The compiler notices only where the types differ; swapping the four Float
 * ratios or the Int durations would go unnoticed.
 */
data class DbExerciseSet(
    val code: String,

    val title: String,

    val description: String?,

    val image: String,

    val premium: Boolean,

    val featured: Boolean,

    val supportedTools: FitnessToolList,

    val requiredTools: FitnessToolList,

    val mainAbility: Ability,

    val sectionCode: String,

    val position: Int,

    val fullBody: Boolean,

    val lowerbodyRatio: Float,

    val abscoreRatio: Float,

    val backRatio: Float,

    val upperbodyRatio: Float,

    val restPeriod: Int,

    val warmupSupported: Boolean,

    val getReadyDuration: Int,

    val difficultyOffset: Int,

    val difficultyOffsetTools: ToolsDifficultyOffset,

    val calorieCoefficient: Float,

    val defaultRoundCount: Int,

    val roundDuration: Int,

    val impact: Int,

    val neighborFriendly: Boolean,

    val preferredShapes: ExerciseSetDefinition.PreferredShapes,

    val preferredShapesZTools: ExerciseSetDefinition.PreferredShapes
) {
    /**
     * The title, description and image come from the set's ResName properties, and roundsCount is
     * stored as defaultRoundCount.
     */
    constructor(set: ExerciseSet, section: ExerciseSetSection, position: Int) : this(
        set.definition.code, set.titleResName, set.descriptionResName, set.imageResName, set.premium, set.featured,
        FitnessToolList(set.definition.supportedTools),
        FitnessToolList(set.definition.requiredTools),
        set.definition.ability, section.code, position,
        set.definition.fullBody, set.definition.lowerbodyRatio, set.definition.abscoreRatio, set.definition.backRatio, set.definition.upperbodyRatio,
        set.definition.restPeriod, set.definition.warmupSupported, set.definition.getReadyDuration,
        set.definition.difficultyOffset, ToolsDifficultyOffset(set.definition.difficultyOffsetTools),
        set.definition.calorieCoefficient, set.definition.roundsCount, set.definition.roundDuration,
        set.definition.impact, set.definition.neighborFriendly, set.definition.preferredShapes, set.definition.preferredShapesZTools
    )

    /**
     * The category is not stored, so the caller supplies it; when omitted it stays null.
     */
    fun toExerciseSet(category: ExerciseSetCategory? = null): ExerciseSet =
        ExerciseSet(
            ExerciseSetDefinition(
                code, supportedTools.tools, requiredTools.tools,
                mainAbility, fullBody,
                lowerbodyRatio, abscoreRatio, backRatio, upperbodyRatio,
                restPeriod, warmupSupported, getReadyDuration,
                difficultyOffset, difficultyOffsetTools.tools, calorieCoefficient,
                defaultRoundCount, roundDuration, impact, neighborFriendly,
                preferredShapes, preferredShapesZTools
            ),
            title, description, image, premium, featured, category
        )
}
