/*
 * Wraps one CustomWorkout so the item adapter can show it as a list item.
 */
package com.tortevex.core.ui.customworkouts

import com.tortevex.fitify.data.entity.CustomWorkout
import com.mattskala.itemadapter.Item

data class CustomWorkoutItem(val workout: CustomWorkout) : Item()
