package com.tortevex.fitify.data.entity.breathwork

import com.tortevex.fitify.data.entity.WorkoutDurationUnit

/**
 * The definition of a breathwork exercise type.
 */
class BreathworkDefinition(
    val code: String,
    val titleResName: String,
    val shortDescriptionResName: String,
    val longDescriptionResName: String,
    val icons: List<String>,
    val science: List<BreathworkScienceResource>,
    val imageResName: String,
    val rhythm: List<Breath>,
    val durationUnit: WorkoutDurationUnit,
    val maxDuration: Int,
    val defaultDuration: Int,
    val colors: BreathworkColorScheme
) {
    // Total length of one pass through the rhythm
    val durationInRound = rhythm.sumBy { it.duration }
}
