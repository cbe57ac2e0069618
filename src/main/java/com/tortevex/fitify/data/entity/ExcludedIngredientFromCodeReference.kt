package com.tortevex.fitify.data.entity

/**
 * Inverse of the code selector, always returning a non-null ExcludedIngredient for a string.
 */
val ExcludedIngredientFromCodeReference: (String) -> UserProfile.ExcludedIngredient = UserProfile.ExcludedIngredient.Companion::from
