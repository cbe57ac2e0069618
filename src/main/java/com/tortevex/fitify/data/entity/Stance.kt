/*
 * Four stance codes parsed from strings.
 */
package com.tortevex.fitify.data.entity

import java.util.Locale

enum class Stance {
    S,
    K,
    F,
    X;

    companion object {
        fun from(value: String): Stance {
            // Matching ignores case; first() throws when no name matches.
            return Stance.values().first { it.name == value.uppercase(Locale.ROOT) }
        }
    }
}
