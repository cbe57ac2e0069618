/*
 * Animates progress on a plain ProgressBar and on a Material circular indicator. Both take percent
 * values and scale them onto a 0–1000 range so each animation step is finer.
 */
package com.tortevex.core.util

import android.animation.ObjectAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import com.google.android.material.progressindicator.CircularProgressIndicator

fun ProgressBar.smoothProgress(progress: Int, startDelay: Long = 0L) {
    // With max at 1000, percent is multiplied by 10, so 45% animates to 450.
    max = 1000
    val animation: ObjectAnimator = ObjectAnimator.ofInt(this, "progress", progress * 10)
    animation.startDelay = startDelay
    animation.duration = 300
    animation.interpolator = AccelerateDecelerateInterpolator()
    animation.start()
}

/**
 * Progress in percent
 */
fun CircularProgressIndicator.animateProgress(
    progress: Int,
    duration: Long? = null,
    initialProgress: Int? = null
): ObjectAnimator {
    // A target below the current value first resets progress to 0, so going from 80 to 30 animates
    // up from 0 unless initialProgress then sets the start.
    if (progress * 10 < this.progress) {
        this.progress = 0
    }
    max = 1000
    if (initialProgress != null) {
        this.progress = initialProgress * 10
    }
    val animation: ObjectAnimator = ObjectAnimator.ofInt(this, "progress", progress * 10)
    animation.interpolator = LinearInterpolator()
    // The duration defaults to 50 ms, and the started animator is returned to the caller.
    animation.duration = duration ?: 50L
    animation.start()
    return animation
}
