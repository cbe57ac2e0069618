/*
 * Builds a vertical stack of rows, one per WorkoutParameter entry in declaration order, and fills
 * in their values from a CustomWorkout. Subclasses decide how each row looks through
 * createItemViewHolder, which the constructor calls with the entry's isFirst and isLast flags.
 * Each row's root view carries its parameter as a tag, and setWorkout reads that tag back to pick
 * the value to show. Row clicks are passed to onItemClickListener with that parameter.
 */
package com.tortevex.core.ui.customworkouts.editor

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tortevex.core.R
import com.tortevex.core.util.resolveAttributeDimen
import com.tortevex.core.util.updateMarginsPixels
import com.tortevex.fitify.data.entity.CustomWorkout

abstract class BaseEditWorkoutHeaderView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Filled once during construction, in the same order the rows were added to the layout.
     */
    private val itemViewHolders = mutableListOf<EditWorkoutHeaderItemViewHolder>()
    /**
     * While this is null, row clicks do nothing.
     */
    var onItemClickListener: ((WorkoutParameter) -> Unit)? = null

    init {
        orientation = VERTICAL

        val layoutParams = MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The same vertical margin is applied above and below the whole header.
        val verticalMargin = resources.getDimensionPixelSize(R.dimen.activity_vertical_margin)
        layoutParams.topMargin = verticalMargin
        layoutParams.bottomMargin = verticalMargin
        this.layoutParams = layoutParams

        // This runs inside the base constructor, so a subclass's createItemViewHolder executes
        // before that subclass's own property initializers.
        WorkoutParameter.entries.forEach { parameter ->
            val itemViewHolder = createItemViewHolder(parameter.isFirst, parameter.isLast).apply {
                txtLabel.text = resources.getString(parameter.titleRes)
                // setWorkout casts this tag back to WorkoutParameter, so it must stay set to the
                // parameter.
                root.tag = parameter
                root.setOnClickListener {
                    onItemClickListener?.invoke(parameter)
                }

                val contentWidth = resources.getDimensionPixelSize(R.dimen.content_width)
                root.layoutParams = MarginLayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    this@BaseEditWorkoutHeaderView.gravity = Gravity.CENTER_HORIZONTAL
                    width = contentWidth
                }

                val bottomMargin = context.resolveAttributeDimen(R.attr.dimenDividerCardBottomMargin)
                root.updateMarginsPixels(null, null, null, bottomMargin)

                addView(root)
            }
            itemViewHolders += itemViewHolder
        }
    }

    abstract fun createItemViewHolder(isFirst: Boolean, isLast: Boolean): EditWorkoutHeaderItemViewHolder

    /**
     * Call this again whenever the workout changes, because the rows keep no reference to it.
     */
    fun setWorkout(workout: CustomWorkout) {
        itemViewHolders.forEach { holder ->
            val parameter = holder.root.tag as WorkoutParameter
            // The when is an expression over the enum, so a new WorkoutParameter entry will not
            // compile until it gets a branch here. The title is shown as is, and every other value
            // goes through formatValue.
            holder.txtValue.text = when (parameter) {
                WorkoutParameter.TITLE -> workout.title
                WorkoutParameter.EXERCISE_DURATION -> WorkoutParameter.formatValue(
                    resources, parameter, workout.exerciseDuration
                )

                WorkoutParameter.GET_READY_DURATION -> WorkoutParameter.formatValue(
                    resources, parameter, workout.getReadyDuration
                )

                WorkoutParameter.REST_PERIOD -> WorkoutParameter.formatValue(
                    resources, parameter, workout.restPeriod
                )

                WorkoutParameter.REST_DURATION -> WorkoutParameter.formatValue(
                    resources, parameter, workout.restDuration
                )
            }
        }
    }
}
