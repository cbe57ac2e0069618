/*
 * Returns the first FavoriteIngredient whose code equals the given string, or null when none
 * matches.
 */
package com.tortevex.fitify.data.entity

val FavoriteIngredientFromCode: (String) -> UserProfile.FavoriteIngredient? = { code ->
    UserProfile.FavoriteIngredient.entries.find {
        it.code == code
    }
}
