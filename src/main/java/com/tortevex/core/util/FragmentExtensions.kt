package com.tortevex.core.util

import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import timber.log.Timber

/**
 * Default window of half a second, in milliseconds.
 */
private const val DEBOUNCE_DELAY_MILLIS = 500L

/**
 * Click listener that ignores further clicks on any debounced view until the delay has passed.
 */
fun View.setDebouncedOnClickListener(delayInMillis: Long = DEBOUNCE_DELAY_MILLIS, onClick: (View) -> Unit) {
    setOnClickListener(object : DebouncedOnClickListener(delayInMillis) {
        override fun doClick(v: View) = onClick(v)
    })
}

/**
 * The toolbar's navigation (up) button with the same debouncing as [setDebouncedOnClickListener].
 */
fun Toolbar.setDebouncedNavigationOnClickListener(delayInMillis: Long = DEBOUNCE_DELAY_MILLIS, onClick: (View) -> Unit) {
    setNavigationOnClickListener(object : DebouncedOnClickListener(delayInMillis) {
        override fun doClick(v: View) = onClick(v)
    })
}

/**
 * True while the fragment has a view, between onCreateView and onDestroyView.
 */
val Fragment.isViewInitialized: Boolean
    get() = view != null

/**
 * Runs block once the fragment is started, when its view has been created; the block is
 * cancelled when the fragment is destroyed.
 */
@Suppress("DEPRECATION")
fun Fragment.launchWhenViewCreated(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launchWhenStarted(block)

/**
 * Navigates unless the current destination does not know the action, as happens when a second
 * navigation call arrives after the destination has already changed (a double tap).
 */
fun NavController.navigateSafe(directions: NavDirections) {
    // A null current destination also skips navigation and only logs.
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    } else {
        Timber.w("navigateSafe: no action ${directions.actionId} from $currentDestination")
    }
}

/**
 * Same check as above, with options passed through.
 */
fun NavController.navigateSafe(directions: NavDirections, options: NavOptions) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions, options)
    } else {
        Timber.w("navigateSafe: no action ${directions.actionId} from $currentDestination")
    }
}

/**
 * A raw id has no action to check first, so the IllegalArgumentException that navigate throws for
 * an unknown id is caught and logged.
 */
fun NavController.navigateSafe(@IdRes resId: Int) {
    try {
        navigate(resId)
    } catch (e: IllegalArgumentException) {
        Timber.w(e, "navigateSafe: cannot navigate to $resId from $currentDestination")
    }
}

/**
 * Colours the host activity's status bar; animated fades from the current colour to the new one.
 */
fun Fragment.setStatusBarColor(@androidx.annotation.ColorRes newColor: Int, animated: Boolean) {
    // Does nothing when the fragment has no activity or the activity has no window.
    val activity = activity ?: return
    val window = activity.window ?: return
    if (!animated) {
        activity.setStatusBarColor(newColor)
        return
    }
    // The colour resource is resolved to ARGB so ofArgb blends real colours.
    val to = androidx.core.content.ContextCompat.getColor(activity, newColor)
    android.animation.ValueAnimator.ofArgb(window.statusBarColor, to).apply {
        addUpdateListener { window.statusBarColor = it.animatedValue as Int }
        // On end the colour is set again through the non-animated path, so both paths finish in
        // the same state.
        doOnEndSetColor { activity.setStatusBarColor(newColor) }
        start()
    }
}

/**
 * The block also runs after a cancel, because onAnimationEnd follows onAnimationCancel.
 */
private inline fun android.animation.ValueAnimator.doOnEndSetColor(crossinline block: () -> Unit) {
    addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) = block()
    })
}
