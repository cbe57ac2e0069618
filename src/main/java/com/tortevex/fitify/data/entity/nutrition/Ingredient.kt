/*
 * Ingredient tags for recipes, where some ingredients map to a category of ingredients a user
 * profile can exclude.
 */
package com.tortevex.fitify.data.entity.nutrition

import com.tortevex.fitify.data.entity.UserProfile

enum class Ingredient: RecipeTag {
    FISH,
    SEAFOOD,
    NUTS,
    EGGS,
    DAIRY,
    PORK,
    BEEF,
    POULTRY,
    BREAD,
    PASTA,
    RICE,
    POTATOES,
    AVOCADO,
    SALMON,
    BACON,
    SPINACH;

    companion object {
        /**
         * BREAD and PASTA both map to GLUTEN, and any ingredient without its own case, such as
         * RICE or BACON, gives null.
         */
        fun Ingredient.toExcludedIngredient() = when (this) {
            DAIRY -> UserProfile.ExcludedIngredient.DAIRY
            BREAD -> UserProfile.ExcludedIngredient.GLUTEN
            PASTA -> UserProfile.ExcludedIngredient.GLUTEN
            EGGS -> UserProfile.ExcludedIngredient.EGGS
            FISH -> UserProfile.ExcludedIngredient.FISH
            NUTS -> UserProfile.ExcludedIngredient.NUTS
            else -> null
        }
    }
}
