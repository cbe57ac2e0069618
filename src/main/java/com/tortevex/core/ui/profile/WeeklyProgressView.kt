package com.tortevex.core.ui.profile

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One week of the profile chart: the week's label above one DayProgressView bar per day, each as
 * tall as the day's minutes against the week's chart maximum.
 */
class WeeklyProgressView(context: Context) : LinearLayout(context) {

    private val txtDateRange = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
    private val days = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.BOTTOM
    }

    init {
        orientation = VERTICAL
        addView(txtDateRange, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(days, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setAdapter(adapter: WeeklyProgressAdapter) {
        txtDateRange.text = adapter.formattedDateRange
        // Day views are reused when the page is recycled for another week.
        while (days.childCount < adapter.items.size) {
            // Zero width with weight 1 gives every day an equal share of the row, whatever the day
            // count.
            days.addView(DayProgressView(context), LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Extra bars are trimmed from the end when the new week has fewer items.
        while (days.childCount > adapter.items.size) {
            days.removeViewAt(days.childCount - 1)
        }
        adapter.items.forEachIndexed { i, (_, minutes) ->
            (days.getChildAt(i) as DayProgressView).setProgress(minutes / adapter.maxVal)
        }
        // Relayout so the changed bar heights take effect.
        days.requestLayout()
    }
}
