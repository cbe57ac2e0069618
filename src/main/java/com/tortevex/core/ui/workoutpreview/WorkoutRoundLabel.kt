/*
 * Adapter item for a round label with its order and highlight flag.
 */
package com.tortevex.core.ui.workoutpreview

import com.mattskala.itemadapter.Item

data class WorkoutRoundLabel(val order: Int, val isHighlighted: Boolean) : Item()
