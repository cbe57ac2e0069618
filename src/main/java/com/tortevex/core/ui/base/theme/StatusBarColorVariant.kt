/*
 * Pairs each status bar choice with the theme attribute its color is read from; UNSPECIFIED has
 * none.
 */
package com.tortevex.core.ui.base.theme

import androidx.annotation.AttrRes
import com.tortevex.core.R

enum class StatusBarColorVariant(@AttrRes val colorAttr: Int? = null) {
    UNSPECIFIED(),
    THEME_DEFAULT(android.R.attr.statusBarColor),
    SURFACE(R.attr.colorSurface)
}
