/*
 * Renders the workout header row of the editor list, using a view from the supplied factory. Each
 * created view forwards parameter clicks to onParameterClickListener, and each bind passes the
 * item's workout to setWorkout.
 */
package com.tortevex.core.ui.customworkouts.editor

import android.view.ViewGroup
import com.tortevex.core.ui.customworkouts.CustomWorkoutItem
import com.mattskala.itemadapter.ItemViewRenderer

class CustomWorkoutHeaderRenderer(
    val createView: () -> BaseEditWorkoutHeaderView,
    private val onParameterClickListener: (WorkoutParameter) -> Unit
) : ItemViewRenderer<CustomWorkoutItem, BaseEditWorkoutHeaderView>(CustomWorkoutItem::class.java) {

    override fun createView(parent: ViewGroup): BaseEditWorkoutHeaderView {
        // This calls the createView property, not this function.
        return createView.invoke().apply {
            onItemClickListener = { onParameterClickListener(it) }
        }
    }

    override fun bindView(
        item: CustomWorkoutItem,
        view: BaseEditWorkoutHeaderView
    ) {
        view.setWorkout(item.workout)
    }
}
