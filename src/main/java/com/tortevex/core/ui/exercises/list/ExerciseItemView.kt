/*
 * Shows one exercise as a list row with thumbnail, title, optional duration, a selection checkbox
 * and a drag handle. Selection stays in sync both ways: ticking the checkbox sets isSelected, and
 * setSelected ticks the checkbox, marks the container and notifies onSelectedChangeListener.
 */
package com.tortevex.core.ui.exercises.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.tortevex.core.R
import com.tortevex.core.data.entity.bindThumbnailWithoutRadius
import com.tortevex.core.databinding.ItemExerciseBinding
import com.tortevex.core.util.setDebouncedOnClickListener
import com.tortevex.fitify.data.entity.Exercise

open class ExerciseItemView : FrameLayout {

    constructor(context: Context) : super(context) {
        // Set up front so a row built in code fills the list width.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isSelected != isChecked) {
                isSelected = isChecked
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.checkbox.setOnCheckedChangeListener { _, isChecked ->
            if (isSelected != isChecked) {
                isSelected = isChecked
            }
        }
    }

    /**
     * Inflated and attached on first access, which the constructors make happen during
     * construction.
     */
    val binding by lazy { ItemExerciseBinding.inflate(LayoutInflater.from(context), this, true) }

    var isSelectable = false
        set(value) {
            // Both flags show or hide their view on every assignment.
            binding.checkbox.isVisible = value
            field = value
        }
    var isDraggable = false
        set(value) {
            binding.handle.isVisible = value
            field = value
        }
    /**
     * Receives each new state from setSelected, whether it came from the checkbox, toggleSelected
     * or a direct call.
     */
    var onSelectedChangeListener: ((isSelected: Boolean) -> Unit)? = null
    var onThumbnailClickListener: (() -> Unit)? = null

    fun setExercise(exercise: Exercise) {
        with(binding) {
            imgThumbnail.bindThumbnailWithoutRadius(exercise)
            // Reads the listener at click time, so it may be assigned after setExercise.
            imgThumbnail.setDebouncedOnClickListener {
                onThumbnailClickListener?.invoke()
            }
            txtTitle.text = exercise.title
            // Duration starts hidden; setDuration fills the text, but only setDurationVisible
            // shows it.
            txtDuration.isVisible = false
            txtParams.isVisible = false
        }
    }

    override fun setSelected(isSelected: Boolean) {
        super.setSelected(isSelected)
        binding.checkbox.isChecked = isSelected
        binding.container.isSelected = isSelected
        onSelectedChangeListener?.invoke(isSelected)
    }

    fun toggleSelected() {
        // Runs through setSelected, so the checkbox, container and listener all update.
        isSelected = !isSelected
    }

    fun setDuration(duration: Int) {
        binding.txtDuration.text = resources.getString(R.string.x_sec, duration)
    }

    fun setDurationVisible(visible: Boolean) {
        binding.txtDuration.isVisible = visible
    }
}
