package com.tortevex.core.ui

/**
 * A screen that handles back itself; true means the press was consumed.
 */
interface BackPressable {
    /**
     * Returning false leaves the press to the usual back handling.
     */
    fun onBackPressed(): Boolean
}
