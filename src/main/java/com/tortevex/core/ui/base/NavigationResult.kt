package com.tortevex.core.ui.base

import android.os.Bundle

/**
 * Implemented by a fragment that gets the result of the screen popped above it.
 */
interface NavigationResult {
    /**
     * The bundle holds whatever the popped screen put in it.
     */
    fun onNavigationResult(result: Bundle)
}
