package com.tortevex.fitify.data.entity

/**
 * Inverse of the code selector, returning null for a string no ExcludedIngredient has.
 */
val ExcludedIngredientFromCodeReference: (String) -> UserProfile.ExcludedIngredient? = UserProfile.ExcludedIngredient.Companion::from
