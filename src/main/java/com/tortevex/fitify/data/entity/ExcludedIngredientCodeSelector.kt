/*
 * Exposes ExcludedIngredient's code property as a function from ExcludedIngredient to its string
 * code.
 */
package com.tortevex.fitify.data.entity

val ExcludedIngredientCodeSelector: (UserProfile.ExcludedIngredient) -> String = UserProfile.ExcludedIngredient::code
