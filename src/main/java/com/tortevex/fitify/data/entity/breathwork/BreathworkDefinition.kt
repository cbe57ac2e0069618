package com.tortevex.fitify.data.entity.breathwork

import com.tortevex.fitify.data.entity.WorkoutDurationUnit

/**
 * The definition of a breathwork exercise type.
 */
class BreathworkDefinition(
    val id: String,
    val titleId: String,
    val descriptionId: String,
    val longDescriptionId: String,
    val benefitIds: List<String>,
    val scienceReferences: List<BreathworkScienceResource>,
    val imageId: String,
    val breaths: List<Breath>,
    val numberOfCyclesUnit: WorkoutDurationUnit,
    val minQuantity: Int,
    val defaultQuantity: Int,
    val colorOverrides: BreathworkColorScheme
) {
    // Total length of one pass through the rhythm
    val durationInRound = breaths.sumBy { it.duration }
}
