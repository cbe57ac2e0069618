/*
 * The vibrator is fetched in start and dropped in stop, so tryVibrate does nothing outside that
 * window. lastVibrate persists across start and stop, so the spacing between ticks holds even
 * after a restart.
 */
package com.tortevex.core.ui.time.radialtimepicker

import android.content.Context
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Short vibrations while the dial is turned; only between start() and stop(), and at most one per
 * [VIBRATE_DELAY_MS].
 */
class HapticFeedbackController(private val context: Context) {

    private var vibrator: Vibrator? = null
    private var lastVibrate = 0L

    fun start() {
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    fun stop() {
        vibrator = null
    }

    fun tryVibrate() {
        val v = vibrator ?: return
        val now = SystemClock.uptimeMillis()
        // uptimeMillis only moves forward; with lastVibrate 0 the first call fires at once, and a
        // call 100 ms after the last vibration is skipped.
        if (now - lastVibrate >= VIBRATE_DELAY_MS) {
            v.vibrate(VibrationEffect.createOneShot(VIBRATE_LENGTH_MS, VibrationEffect.DEFAULT_AMPLITUDE))
            lastVibrate = now
        }
    }

    companion object {
        private const val VIBRATE_DELAY_MS = 125L
        private const val VIBRATE_LENGTH_MS = 5L
    }
}
