/*
 * Describes a sequence exercise that carries its own title, tool, reps, description and image,
 * besides the fields shared by SequenceExercise.
 */
package com.tortevex.fitify.data.entity.workout

import com.tortevex.fitify.data.entity.FitnessTool

/**
 * Only hasDoubleReps and hasChangeSides are mutable.
 */
data class CustomSequenceExercise(
    override val code: String,
    override val isRepsBased: Boolean,
    override val instances: List<ExerciseInstance>,
    override val note: String? = null,
    val title: String,
    val tool: FitnessTool,
    val reps: Int?,
    var hasDoubleReps: Boolean,
    var hasChangeSides: Boolean,
    val description: String?,
    val imageUrl: String?,
    val isWeightSupported: Boolean,
    override val duration: Int?
) : SequenceExercise
