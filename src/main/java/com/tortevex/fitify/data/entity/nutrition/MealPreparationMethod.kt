/*
 * Preparation-style tags a recipe can carry, usable as filter values.
 */
package com.tortevex.fitify.data.entity.nutrition

enum class MealPreparationMethod: RecipeTag {
    QUICK,
    FEW_INGREDIENTS,
    EASY
}
