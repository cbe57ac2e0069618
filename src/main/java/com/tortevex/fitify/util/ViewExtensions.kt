package com.tortevex.fitify.util

import android.view.View
import java.util.concurrent.atomic.AtomicInteger

val nextGeneratedId: AtomicInteger = AtomicInteger(1)

fun View.generateId(): Int {
    // Retries until compareAndSet wins, so concurrent callers never get the same ID.
    while (true) {
        val result = nextGeneratedId.get()
        // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
        var newValue = result + 1
        if (newValue > 0x00FFFFFF) newValue = 1 // Roll over to 1, not 0.
        if (nextGeneratedId.compareAndSet(result, newValue)) {
            // Sets the value read before increment, so the first call assigns 1.
            setId(result)
            return result
        }
    }
}
