/*
 * Layout that, while isClippingEnabled is set, cuts a circle out of everything its children draw.
 * The circle sits mostly outside the view. In landscape it is on the trailing edge, and in
 * portrait on the bottom edge. Its radius and inset come from dimension resources.
 */
package com.tortevex.core.ui.workoutplayer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat

import com.tortevex.core.R

import java.util.Locale

class WorkoutPlayerViewPagerClip(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val path = Path()
    var isClippingEnabled = false
        set(value) {
            field = value
            // Redraws so the change takes effect at once.
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas) {
        if (isClippingEnabled) {
            val radius = resources.getDimension(R.dimen.workout_timer_mask_radius)
            val offset = resources.getDimension(R.dimen.workout_timer_mask_offset)
            path.reset()
            val cx: Float
            val cy: Float
            // Orientation is judged from the screen's display metrics, not from this view's size.
            if (resources.displayMetrics.widthPixels > resources.displayMetrics.heightPixels) {
                val layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                cx = if (layoutDirection == ViewCompat.LAYOUT_DIRECTION_LTR) {
                    // The centre lies radius minus offset beyond the right edge. For example,
                    // offset 40 and radius 100 put it 60px past the edge, so a 40px band of the
                    // circle overlaps the view. In RTL it mirrors to the left.
                    width - offset + radius
                } else {
                    offset - radius
                }
                cy = height / 2f
            } else {
                cx = width / 2f
                cy = height - offset + radius
            }
            path.addCircle(cx, cy, radius, Path.Direction.CW)
            // Clipping happens before super draws the children, so none of them paint inside the
            // circle.
            canvas.clipOutPath(path)
        }
        super.dispatchDraw(canvas)
    }
}
