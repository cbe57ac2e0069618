/*
 * Binds a WorkoutExerciseItem to its row view. The item's first/last flags pick the row background
 * and the divider, and Glide loads the thumbnail. The text views show the title, the repeat count
 * and either reps or seconds. Clicks on the row and on the thumbnail go to the two callbacks given
 * to the constructor.
 */
package com.tortevex.core.ui.workoutpreview

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.tortevex.core.R
import com.tortevex.core.data.entity.getThumbnailFile
import com.tortevex.core.data.entity.getThumbnailResource
import com.tortevex.core.databinding.ItemWorkoutExerciseBinding
import com.tortevex.core.util.resolveAttributeRef
import com.tortevex.core.util.setDebouncedOnClickListener
import com.tortevex.fitify.data.entity.Exercise
import com.mattskala.itemadapter.BindingItemRenderer

class WorkoutExerciseRenderer(
    private val onItemClick: (Exercise) -> Unit,
    private val onExerciseThumbnailClick: (Exercise) -> Unit,
    private val shouldShowParams: Boolean = false
) : BindingItemRenderer<WorkoutExerciseItem, ItemWorkoutExerciseBinding>(
    WorkoutExerciseItem::class.java,
    ItemWorkoutExerciseBinding::inflate
) {
    override fun bindView(item: WorkoutExerciseItem, binding: ItemWorkoutExerciseBinding) {
        val workoutExercise = item.workoutExercise
        val exercise = workoutExercise.exercise
        val context = binding.root.context
        val defaultItemBackground = context.resolveAttributeRef(R.attr.itemBackground)
        // The single-row case must come first: a lone row has both flags set, so it would
        // otherwise get the first-row background. Middle rows always use the default background.
        when {
            item.isFirst && item.isLast -> {
                val ref = context.resolveAttributeRef(R.attr.itemBackgroundSingle)
                // When the theme gives a non-positive reference for this attribute, the row falls
                // back to the default background.
                binding.content.setBackgroundResource(if (ref > 0) ref else defaultItemBackground)
            }
            item.isFirst -> {
                val ref = context.resolveAttributeRef(R.attr.itemBackgroundFirst)
                binding.content.setBackgroundResource(if (ref > 0) ref else defaultItemBackground)
            }
            item.isLast -> {
                val ref = context.resolveAttributeRef(R.attr.itemBackgroundLast)
                binding.content.setBackgroundResource(if (ref > 0) ref else defaultItemBackground)
            }
            else -> {
                binding.content.setBackgroundResource(defaultItemBackground)
            }
        }
        binding.root.isSelected = item.isHighlighted
        binding.divider.isVisible = !item.isLast

        // Remote exercises load their thumbnail from a file, and bundled ones load it from a
        // resource.
        Glide.with(binding.root)
            .load(if (exercise.remote) exercise.getThumbnailFile(context) else exercise.getThumbnailResource(context))
            .into(binding.imgThumbnail)

        binding.txtTitle.text = exercise.title
        // The repeat icon and count show only when repeat is above one. With repeat 1 both are
        // hidden, but the count text is still set.
        binding.imgRepeat.isVisible = item.repeat > 1
        binding.txtRepeatCount.isVisible = item.repeat > 1
        binding.txtRepeatCount.text = binding.root.resources.getString(R.string.repeat_x_times, item.repeat)
        // Shows reps when showReps is set, and otherwise the duration in seconds.
        binding.txtDuration.text =
                if (item.showReps) context.getString(R.string.x_reps, workoutExercise.reps)
                else binding.root.resources.getString(R.string.duration_value_in_seconds, workoutExercise.duration)

        binding.txtParams.text = "${workoutExercise.suitability} / ${workoutExercise.difficulty} / ${exercise.sexyness} / #${workoutExercise.order} / ${workoutExercise.category}"
        // The params line is always filled but shown only when shouldShowParams is set.
        binding.txtParams.isVisible = shouldShowParams

        // The listeners are set again on each bind, so a recycled row calls back with the exercise
        // it now shows.
        binding.root.setDebouncedOnClickListener {
            onItemClick(exercise)
        }
        binding.imgThumbnail.setDebouncedOnClickListener {
            onExerciseThumbnailClick(exercise)
        }
    }
}
