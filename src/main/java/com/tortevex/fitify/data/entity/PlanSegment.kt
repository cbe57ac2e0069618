/*
 * Describes one segment of a plan and builds its title and subtitle resource names from its code.
 */
package com.tortevex.fitify.data.entity

data class PlanSegment(
    val code: String,
    val weeks: Int,
    val workoutTypes: List<WorkoutType>?,
    val difficultyCoefficient: Double?,
    val difficultyCoefficientMin: Double?,
    val difficultyCoefficientMax: Double?,
) {

    /**
     * For example, code "base" gives "plan_segment_base_title".
     */
    val titleResName: String
        get() = "plan_segment_${code}_title"

    /**
     * Uses the _subtitle suffix, not _description.
     */
    val descriptionResName: String
        get() = "plan_segment_${code}_subtitle"

}
