/*
 * Draws one day's bar whose height is a fraction of a fixed maximum dimension. Callers pass a
 * ratio to setProgress, which resizes the inner progress view and asks for a new layout.
 */
package com.tortevex.core.ui.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tortevex.core.R
import com.tortevex.core.databinding.ViewDayProgressBinding
import kotlin.math.roundToInt

class DayProgressView: FrameLayout {

    private val binding: ViewDayProgressBinding

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val layoutInflater = LayoutInflater.from(context)
        binding = ViewDayProgressBinding.inflate(layoutInflater, this, true)

        // The view's own width is set to 0 and its height to wrap content; the height follows the
        // inflated bar.
        layoutParams = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)

        // In the layout editor, a sample ratio is shown so the bar is visible in the preview.
        if (isInEditMode) {
            setProgress(0.83333f)
        }
    }

    /**
     * The ratio is scaled against the maximum height: 0.5 with a 100px maximum gives 50px.
     * Anything above 1 is clamped to the full maximum.
     */
    fun setProgress(progress: Float) {
        val maxHeight = resources.getDimensionPixelSize(R.dimen.day_progress_view_max_height)

        if (progress > 1f) {
            binding.progressView.layoutParams.height = maxHeight
        } else {
            binding.progressView.layoutParams.height = (maxHeight * progress).roundToInt()
        }
        // The layout params are changed in place, which does not by itself trigger a new layout,
        // so one is requested here.
        binding.progressView.requestLayout()
    }

    companion object {
        val TAG = DayProgressView::class.java.name
    }
}
