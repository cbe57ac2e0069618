/*
 * Base click listener that runs doClick and then ignores clicks until delayInMillis has passed.
 */
package com.tortevex.core.util

import android.view.View

abstract class DebouncedOnClickListener(val delayInMillis: Long) : View.OnClickListener {

    companion object {
        // Re-enables clicks once the debounce delay has passed
        private val ENABLE_AGAIN: () -> Unit = { enabled = true }
        /**
         * This flag lives in the companion, so one click blocks every debounced listener until its
         * delay ends.
         */
        internal var enabled = true
    }

    abstract fun doClick(v: View)

    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            v.postDelayed({ ENABLE_AGAIN() }, delayInMillis)
            doClick(v)
        }
    }
}
