/*
 * Groups a workout editor row's root view with its label and value text views.
 */
package com.tortevex.core.ui.customworkouts.editor

import android.view.View
import android.widget.TextView

data class EditWorkoutHeaderItemViewHolder(
    val root: View,
    val txtLabel: TextView,
    val txtValue: TextView
)
