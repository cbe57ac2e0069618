/*
 * Defines three theme variants, Blue, White and None, each with a fixed integer code from 0 to 2.
 */
package com.tortevex.core.ui.theme

object FitifyTheme {

    sealed interface ThemeVariant {
        val code: Int
    }

    data object Blue : ThemeVariant {
        override val code: Int = 0
    }

    data object White : ThemeVariant {
        override val code: Int = 1
    }

    data object None : ThemeVariant {
        override val code: Int = 2
    }
}
