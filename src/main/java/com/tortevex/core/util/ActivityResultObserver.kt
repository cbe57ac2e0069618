package com.tortevex.core.util

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle observer that registers activity result launchers in its onCreate; it gets the
 * registry to use through [onObserverAttached] before it starts observing.
 */
interface ActivityResultObserver : DefaultLifecycleObserver {

    /**
     * Called before the observer is added, so the registry is ready when onCreate registers
     * launchers.
     */
    fun onObserverAttached(registry: ActivityResultRegistry)
}

/**
 * Hands the registry to the observer first, then lets it follow the owner's lifecycle.
 */
fun attach(observer: ActivityResultObserver, owner: LifecycleOwner, registry: ActivityResultRegistry) {
    // The order matters. Adding an observer to an owner that is already created replays onCreate
    // at once, and that needs the registry.
    observer.onObserverAttached(registry)
    owner.lifecycle.addObserver(observer)
}
