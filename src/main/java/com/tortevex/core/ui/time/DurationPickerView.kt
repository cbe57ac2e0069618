/*
 * Turns a radial time picker into a minutes-only duration chooser. It shows the chosen number next
 * to a plural "minutes" label and reports each pick to a listener. Setup inflates the layout and
 * finds the child views. It then initializes the picker with a haptic controller and a styled
 * theme, and opens it on the minute dial. The getter and the selection callback both turn a dial
 * value of 0 into 60. Haptic feedback is started through start() and released by stop() or on
 * detach, and after that start() does nothing.
 */
package com.tortevex.core.ui.time

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.tortevex.core.R
import com.tortevex.core.ui.time.radialtimepicker.HapticFeedbackController
import com.tortevex.core.ui.time.radialtimepicker.RadialPickerLayout

class DurationPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable because stop() clears it, so it holds a controller only between setup and the first
     * stop or detach.
     */
    private var hapticFeedbackController: HapticFeedbackController? = null
    private lateinit var radialTimePicker: RadialPickerLayout
    private lateinit var durationView: TextView
    private lateinit var minutesView: TextView

    private var onDurationSelectedListener: OnDurationSelectedListener? = null

    interface OnDurationSelectedListener {
        fun onSelected(duration: Int)
    }

    var minutes: Int
        get() {
            // The dial treats the top position as 0, so a picker at 0 reads as a 60-minute
            // duration.
            return radialTimePicker.minutes.run { if (this == 0) 60 else this }
        }
        set(value) {
            // The hour is always passed as 0, so only the minute value positions the dial.
            radialTimePicker.setTime(0, value)
            updateDurationView(value)
        }

    init {
        init(attrs)
    }


    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_duration_picker, this, true)

        hapticFeedbackController = HapticFeedbackController(context)

        radialTimePicker = findViewById(R.id.time_picker)
        durationView = findViewById(R.id.duration)
        minutesView = findViewById(R.id.minutes)

        // Shows the same default that the picker is initialized with further down.
        updateDurationView(DEFAULT_DURATION)

        val listener: RadialPickerLayout.OnValueSelectedListener = object: RadialPickerLayout.OnValueSelectedListener {
            override fun onValueSelected(pickerIndex: Int, newValue: Int, autoAdvance: Boolean) {
                // Same 0-to-60 mapping as the getter, so a pick at the top reaches the label and
                // the listener as 60.
                val fixedValue = if (newValue == 0) 60 else newValue
                updateDurationView(fixedValue)
                onDurationSelectedListener?.onSelected(fixedValue)
            }
        }

        radialTimePicker.setOnValueSelectedListener(listener)

        // Theme and font come from the fixed RadialTimePicker style rather than the XML
        // attributes, and the font id is -1 when the style has none.
        val attributesArray = context.obtainStyledAttributes(R.style.RadialTimePicker, R.styleable.DurationPickerView)
        try {
            val font = attributesArray.getResourceId(R.styleable.DurationPickerView_bpRadialFont, -1)
            // The controller was created just above, so this block runs during setup.
            hapticFeedbackController?.let {
                radialTimePicker.initialize(context, it, 0, DEFAULT_DURATION, true, font)
                // The picker opens on the minute dial rather than hours.
                radialTimePicker.setCurrentItemShowing(RadialPickerLayout.MINUTE_INDEX, false)
                radialTimePicker.setTheme(attributesArray)
            }
        } finally {
            attributesArray.recycle()
        }

        // The XML attributes are read separately so a layout can switch the line off; it stays on
        // unless set to false.
        context.theme.obtainStyledAttributes(attrs, R.styleable.DurationPickerView, 0, 0).apply {
            try {
                radialTimePicker.setLineEnabled(getBoolean(R.styleable.DurationPickerView_lineEnabled, true))
            } finally {
                recycle()
            }
        }

    }

    private fun updateDurationView(duration: Int) {
        durationView.text = " $duration "
        // The plural form follows the number, for example "1" and "5" get different quantity
        // strings.
        minutesView.text = resources.getQuantityString(R.plurals.minutes_qty, duration)
    }

    fun start() {
        hapticFeedbackController?.start()
    }

    fun stop() {
        hapticFeedbackController?.stop()
        // Dropping the controller makes later start() calls no-ops, so feedback cannot be
        // restarted after stop or detach.
        hapticFeedbackController = null
    }

    override fun onDetachedFromWindow() {
        // Haptic feedback is released before the base class finishes detaching.
        stop()
        super.onDetachedFromWindow()
    }

    fun setOnDurationSelectedListener(listener: OnDurationSelectedListener) {
        this.onDurationSelectedListener = listener
    }

    companion object {
        private const val DEFAULT_DURATION = 5
    }
}
