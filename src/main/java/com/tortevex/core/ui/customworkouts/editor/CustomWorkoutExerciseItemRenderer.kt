/*
 * Creates and binds the rows of the workout editor's exercise list. createViewHolder applies the
 * optional colours once per view. bindView runs on every bind, replaces the click handlers and
 * hands the item's data and callbacks to ExerciseViewHolder.bind. bind shows the exercise and its
 * duration, switches the row between drag mode and selection mode, rounds the corners at the ends
 * of the list and starts a drag when the handle is touched.
 */
package com.tortevex.core.ui.customworkouts.editor

import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tortevex.core.R
import com.tortevex.core.ui.exercises.list.ExerciseItemView
import com.tortevex.fitify.data.entity.CustomWorkoutExercise
import com.tortevex.fitify.data.entity.Exercise
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable
import com.mattskala.itemadapter.ItemRenderer
import com.mattskala.itemadapter.ItemViewHolder

/**
 * Each colour argument is optional, and a null value skips the matching tint or text colour.
 */
class CustomWorkoutExerciseItemRenderer(
    private val backgroundTint: Int? = null,
    private val textValueColor: Int? = null,
    private val textTitleColor: Int? = null,
    private val handleColor: Int? = null,
    private val onDragStartListener: (ExerciseViewHolder) -> Unit,
    private val onThumbnailClickListener: (Exercise) -> Unit,
    private val onExerciseLongClickListener: (CustomWorkoutExercise) -> Unit,
    private val onExerciseClickListener: (CustomWorkoutExercise) -> Unit,
    private val onExerciseSelectedChangeListener: (CustomWorkoutExercise, Boolean) -> Unit
) : ItemRenderer<CustomWorkoutExerciseItem, CustomWorkoutExerciseItemRenderer.ExerciseViewHolder>(CustomWorkoutExerciseItem::class.java) {
    override fun createViewHolder(parent: ViewGroup): ExerciseViewHolder {
        val view = ExerciseItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Colours are applied only when a view is created, so every row made by this renderer
            // shares them.
            binding.container.apply {
                if (backgroundTint != null) backgroundTintList = ColorStateList.valueOf(backgroundTint)
            }

            binding.txtDuration.apply {
                if (textValueColor != null) setTextColor(textValueColor)
            }

            binding.txtRepeatCount.apply {
                if (textValueColor != null) setTextColor(textValueColor)
            }

            binding.txtTitle.apply {
                if (textTitleColor != null) setTextColor(textTitleColor)
            }

            binding.handle.apply {
                if (handleColor != null) imageTintList = ColorStateList.valueOf(handleColor)
            }
        }
        return ExerciseViewHolder(view)
    }

    override fun bindView(item: CustomWorkoutExerciseItem, holder: ExerciseViewHolder) {
        // Listeners are set on every bind because a recycled view still holds the ones from its
        // previous item.
        holder.view.onThumbnailClickListener = { onThumbnailClickListener(item.exercise.exercise) }
        holder.view.setOnClickListener { onExerciseClickListener(item.exercise) }
        // Returning true consumes the long click, so no normal click follows it.
        holder.view.setOnLongClickListener { onExerciseLongClickListener(item.exercise); true }
        holder.bind(
            item.exercise, item.isFirst, item.isLast, item.selectable, item.selected,
            onDragStartListener, onExerciseSelectedChangeListener
        )
    }

    class ExerciseViewHolder(val view: ExerciseItemView) : ItemViewHolder(view) {
        fun bind(
            exercise: CustomWorkoutExercise,
            isFirst: Boolean,
            isLast: Boolean,
            selectable: Boolean,
            selected: Boolean,
            onDragStartListener: (ExerciseViewHolder) -> Unit,
            onExerciseSelectedChangeListener: (CustomWorkoutExercise, Boolean) -> Unit
        ) {
            view.apply {
                setExercise(exercise.exercise)
                setDuration(exercise.duration)
                // A duration of 0 hides the duration text, and any positive value shows it.
                setDurationVisible(exercise.duration > 0)
                // Selection and dragging exclude each other, so a selectable row cannot be
                // dragged.
                isDraggable = !selectable
                isSelectable = selectable
                // The listener is cleared before setSelected, so applying the bound state cannot
                // reach a callback left over from a previous binding.
                onSelectedChangeListener = null
                setSelected(selected)
                // Rows that are not selectable keep a null listener.
                if (selectable) {
                    onSelectedChangeListener = { onExerciseSelectedChangeListener(exercise, it) }
                }
            }

            view.binding.container.apply {
                setCornersRounding(isFirst, isLast)
            }

            // Only ACTION_DOWN starts a drag. Returning false leaves the touch event unconsumed by
            // this listener.
            view.findViewById<ImageView>(R.id.handle).setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    onDragStartListener(this@ExerciseViewHolder)
                }
                false
            }
        }

        /**
         * Builds a new shape model each time, so any corner not flagged keeps the builder's
         * default size. For example, a one-row list (isFirst and isLast both true) gets all four
         * corners rounded, while a middle row gets none. Views that are not Shapeable are left
         * untouched.
         */
        fun View.setCornersRounding(isTop: Boolean, isBottom: Boolean) {
            val borderRadius = context.resources.getDimensionPixelSize(R.dimen.common_corner_radius).toFloat()
            (this as? Shapeable)?.apply {
                setShapeAppearanceModel(
                    ShapeAppearanceModel.Builder().apply {
                        if (isTop) {
                            setTopLeftCornerSize(borderRadius)
                            setTopRightCornerSize(borderRadius)
                        }
                        if (isBottom) {
                            setBottomLeftCornerSize(borderRadius)
                            setBottomRightCornerSize(borderRadius)
                        }
                    }.build()
                )
            }
        }
    }
}
