/*
 * One repeat within a grouped exercise item, with its volume, optional effort and progress flags.
 */
package com.tortevex.core.ui.workoutpreview

import com.tortevex.fitify.data.entity.Effort
import com.tortevex.fitify.data.entity.workout.Volume

data class ExerciseExecution(
    val volume: Volume,
    val effort: Effort?,
    val isHighlighted: Boolean,
    val isDone: Boolean
)
