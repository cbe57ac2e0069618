/*
 * Exposes FavoriteIngredient's code property as a function from FavoriteIngredient to its string
 * code.
 */
package com.tortevex.fitify.data.entity

val FavoriteIngredientCodeSelector: (UserProfile.FavoriteIngredient) -> String = UserProfile.FavoriteIngredient::code
