/*
 * Meal category tags a recipe can carry, usable as filter values.
 */
package com.tortevex.fitify.data.entity.nutrition

enum class MealType: RecipeTag {
    BREAKFAST,
    LUNCH,
    DINNER,
    SNACK,
    SALAD,
    SOUP
}
