/*
 * Back-press helpers: an enabled callback that logs and then runs a block, and a
 * pop-fragment-or-finish action.
 */
package com.tortevex.core.util

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber

fun AppCompatActivity.addOnBackPressedCallback(block: () -> Unit): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Timber.d("onBackPressedCallbackTriggered from: ${this@addOnBackPressedCallback::class.java.name}")
            block()
        }
    }
    // Tied to the activity's lifecycle, so the dispatcher removes it on destroy; the returned
    // callback can be disabled or removed.
    onBackPressedDispatcher.addCallback(this, callback)
    return callback
}

@Suppress("unused")
fun AppCompatActivity.popOrFinish() {
    if (supportFragmentManager.backStackEntryCount == 0) {
        finish()
    } else {
        supportFragmentManager.popBackStack()
    }
}
