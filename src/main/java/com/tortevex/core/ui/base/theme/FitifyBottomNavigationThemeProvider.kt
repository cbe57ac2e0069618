package com.tortevex.core.ui.base.theme

import androidx.annotation.StyleRes

/**
 * A screen that asks for its own theme; null keeps the host's theme.
 */
interface FitifyBottomNavigationThemeProvider {
    /**
     * Marked as a style resource so lint checks the returned ids.
     */
    @get:StyleRes
    val themeRes: Int?
}
