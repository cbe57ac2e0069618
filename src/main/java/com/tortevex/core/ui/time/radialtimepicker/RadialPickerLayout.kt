/*
 * A self-drawn dial: onDraw paints a grey circle, twelve labels and a selector at the current hour
 * or minute, and onTouchEvent maps each touch point back to a value through valueAt. initialize
 * installs haptics, the 24-hour flag and the font before setting the starting time, so the wrap in
 * setTime uses the right mode. setCurrentItemShowing switches between the hour scale of 12
 * positions and the minute scale of 60. A value changed by touch updates hours or minutes,
 * vibrates, redraws and notifies the listener, while setTime changes it without notifying.
 */
package com.tortevex.core.ui.time.radialtimepicker

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.tortevex.core.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * A round dial for picking the hour (item 0) or the minute (item 1) by touching or dragging
 * around it; the top of the dial is 0. Each new value goes to the OnValueSelectedListener.
 */
class RadialPickerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * pickerIndex is the item being shown; the dial itself always passes autoAdvance as false.
     */
    interface OnValueSelectedListener {
        fun onValueSelected(pickerIndex: Int, newValue: Int, autoAdvance: Boolean)
    }

    private var listener: OnValueSelectedListener? = null
    private var haptics: HapticFeedbackController? = null
    private var is24Hour = true
    private var currentItemShowing = MINUTE_INDEX
    private var lineEnabled = true

    var hours = 0
        private set
    var minutes = 0
        private set

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val selectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // The selector colour is fixed here; setTheme only reads the line flag.
        color = Color.rgb(0xFF, 0x57, 0x22)
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }

    init {
        // A ViewGroup skips onDraw by default, so clearing this flag is what makes the dial paint.
        setWillNotDraw(false)
    }

    fun initialize(
        context: Context, hapticFeedbackController: HapticFeedbackController,
        initialHoursOfDay: Int, initialMinutes: Int, is24HourMode: Boolean, fontResId: Int
    ) {
        haptics = hapticFeedbackController
        is24Hour = is24HourMode
        // -1 keeps the current typeface; a font that fails to load falls back to Typeface.DEFAULT
        // instead of throwing.
        if (fontResId != -1) {
            runCatching { ResourcesCompat.getFont(context, fontResId) }.getOrNull()
                ?.let { textPaint.typeface = it } ?: run { textPaint.typeface = Typeface.DEFAULT }
        }
        setTime(initialHoursOfDay, initialMinutes)
    }

    fun setTime(hours: Int, minutes: Int) {
        // floorMod keeps negative and large input in range: setTime(-1, 75) in 24-hour mode gives
        // hours 23 and minutes 15, and in 12-hour mode hours 13 becomes 1.
        this.hours = Math.floorMod(hours, if (is24Hour) 24 else 12)
        this.minutes = Math.floorMod(minutes, 60)
        invalidate()
    }

    /**
     * Any int is stored; only HOUR_INDEX selects the hour scale, and every other value draws and
     * edits minutes.
     */
    fun setCurrentItemShowing(index: Int, animate: Boolean) {
        currentItemShowing = index
        invalidate()
    }

    fun getCurrentItemShowing(): Int = currentItemShowing

    /** Reads the dial attributes that the theme array holds. */
    fun setTheme(themeColors: TypedArray) {
        // The current value is the default, so a theme without the attribute leaves the flag as it
        // was.
        lineEnabled = themeColors.getBoolean(R.styleable.DurationPickerView_lineEnabled, lineEnabled)
        invalidate()
    }

    fun setLineEnabled(enabled: Boolean) {
        lineEnabled = enabled
        invalidate()
    }

    fun setOnValueSelectedListener(listener: OnValueSelectedListener) {
        this.listener = listener
    }

    /**
     * The hour scale has 12 positions even in 24-hour mode, so touch only yields hours 0 to 11.
     */
    private val valueCount get() = if (currentItemShowing == HOUR_INDEX) 12 else 60
    private val currentValue get() = if (currentItemShowing == HOUR_INDEX) hours else minutes

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Always square: the width from the spec or, when that is 0, 240 dp; the height spec is
        // not consulted.
        val size = if (width > 0) width else (240 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The circle takes 90% of the shorter half-side, and labels and the selector sit at 80% of
        // that radius.
        val radius = min(cx, cy) * 0.9f
        canvas.drawCircle(cx, cy, radius, circlePaint)
        val numberRadius = radius * 0.8f
        // step is 1 on the hour scale and 5 on the minute scale, so labels read 0 to 11 or 0, 5,
        // up to 55.
        val step = valueCount / 12
        for (i in 0 until 12) {
            // Subtracting 90 degrees puts label 0 at the top, with each next label 30 degrees
            // clockwise, since screen y grows downward.
            val angle = Math.toRadians(i * 30.0 - 90)
            val x = cx + (numberRadius * cos(angle)).toFloat()
            // Shifting by half of ascent plus descent centres the text vertically on the point.
            val y = cy + (numberRadius * sin(angle)).toFloat() - (textPaint.ascent() + textPaint.descent()) / 2
            canvas.drawText((i * step).toString(), x, y, textPaint)
        }
        // Example: minute 15 on the 60 scale gives 15 * 360 / 60 - 90 = 0 degrees, the right-hand
        // side; hour 6 gives 180 - 90 = 90 degrees, the bottom.
        val selAngle = Math.toRadians(currentValue * 360.0 / valueCount - 90)
        val sx = cx + (numberRadius * cos(selAngle)).toFloat()
        val sy = cy + (numberRadius * sin(selAngle)).toFloat()
        if (lineEnabled) canvas.drawLine(cx, cy, sx, sy, selectorPaint)
        // apply lowers the shared paint's alpha for the translucent disc; the next line restores
        // it so the line on the next frame is drawn opaque.
        canvas.drawCircle(sx, sy, textPaint.textSize, selectorPaint.apply { alpha = 0x60 })
        selectorPaint.alpha = 0xFF
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Down, move and up all select, so a drag sweeps the value; other actions fall through
            // to FrameLayout.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                val value = valueAt(event.x, event.y)
                // Only a changed value vibrates, redraws and notifies, so moving within one
                // position stays quiet.
                if (value != currentValue) {
                    if (currentItemShowing == HOUR_INDEX) hours = value else minutes = value
                    haptics?.tryVibrate()
                    invalidate()
                    listener?.onValueSelected(currentItemShowing, value, false)
                }
                // Calling performClick on release keeps accessibility click handling in step with
                // the touches this view consumes.
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    /** The value under a touch: the angle from the top of the dial, clockwise. */
    private fun valueAt(x: Float, y: Float): Int {
        // atan2 with the x offset first and the upward y offset second measures from the top,
        // clockwise: a point straight right gives 90 degrees and straight left -90.
        val degrees = Math.toDegrees(atan2((x - width / 2f).toDouble(), (height / 2f - y).toDouble()))
        // Shifts the range -180..180 into 0..360, so straight left becomes 270.
        val positive = (degrees + 360) % 360
        // Rounds to the nearest position and wraps the top: on the minute scale 357 degrees gives
        // 59.5, rounded to 60, and % 60 makes it 0; 270 degrees gives 45.
        return (positive * valueCount / 360).roundToInt() % valueCount
    }

    companion object {
        const val HOUR_INDEX = 0
        const val MINUTE_INDEX = 1
    }
}
