/*
 * Diet tags a recipe can carry, usable as recipe filter values.
 */
package com.tortevex.fitify.data.entity.nutrition

enum class Diet: RecipeTag {
    VEGETARIAN,
    PROTEIN_RICH,
    LOW_CARB,
    GLUTEN_FREE,
    VEGAN,
    PESCETARIAN,
    LOW_CALORIE,
    LACTOSE_FREE,
    SUGAR_FREE
}
