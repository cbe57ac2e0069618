/*
 * Activity helpers that launch lifecycle-bound coroutines and tint the system bars, choosing the
 * icon style by whether black or white contrasts more with the resolved color.
 */
package com.tortevex.core.util

import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.app.Activity
import android.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The block restarts each time the lifecycle reaches CREATED and is cancelled when it falls below;
 * the Job ends with lifecycleScope on destroy.
 */
inline fun AppCompatActivity.launchWhenCreated(crossinline block: suspend CoroutineScope.() -> Unit): Job {
    return lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            block()
        }
    }
}

fun Activity.setStatusBarColor(@ColorRes newColor: Int) {
    val newColorInt = ContextCompat.getColor(this, newColor)
    val whiteContrast: Double = ColorUtils.calculateContrast(newColorInt, Color.WHITE)
    val blackContrast = ColorUtils.calculateContrast(newColorInt, Color.BLACK)
    with(this.window!!) {
        statusBarColor = newColorInt

        // Higher contrast with black means a light bar color; equal contrasts fall through to
        // white.
        if (blackContrast > whiteContrast) {
            // Use Black
            setStatusBarTextColor(true)
        } else {
            // Use White
            setStatusBarTextColor(false)
        }
    }
}

fun Activity.setNavigationBarColor(@ColorRes newColor: Int) {
    val window = window
    window.navigationBarColor = getColor(newColor)
    window.setLightNavigationBarIcons()

    val newColorInt = ContextCompat.getColor(this, newColor)
    val whiteContrast = ColorUtils.calculateContrast(newColorInt, Color.WHITE)
    val blackContrast = ColorUtils.calculateContrast(newColorInt, Color.BLACK)
    // Same comparison as for the status bar; whichever branch runs replaces the icon style set
    // above.
    if (blackContrast > whiteContrast) {
        window.setLightNavigationBarIcons()
    } else {
        window.setDarkNavigationBarIcons()
    }
}
