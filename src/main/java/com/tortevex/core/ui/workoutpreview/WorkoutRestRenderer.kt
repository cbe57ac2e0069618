/*
 * Shows a rest item as a single text view. The text gives the rest length in seconds, and the
 * view's selected state follows the item's highlight.
 */
package com.tortevex.core.ui.workoutpreview

import com.tortevex.core.R
import com.tortevex.core.databinding.ItemWorkoutRestBinding
import com.mattskala.itemadapter.BindingItemRenderer

/**
 * A rest row between exercises: its length, selected while highlighted.
 */
class WorkoutRestRenderer : BindingItemRenderer<WorkoutRestItem, ItemWorkoutRestBinding>(
    WorkoutRestItem::class.java,
    ItemWorkoutRestBinding::inflate
) {
    override fun bindView(item: WorkoutRestItem, binding: ItemWorkoutRestBinding) {
        // The binding's root is the text view itself. item.seconds fills the duration string's
        // argument, so a 45 s rest passes 45.
        binding.root.text = binding.root.resources.getString(R.string.duration_value_in_seconds, item.seconds)
        binding.root.isSelected = item.isHighlighted
    }
}
