package com.tortevex.fitify.data.entity.nutrition

/**
 * A tag a recipe can be filtered by.
 */
interface RecipeTag {
    val name: String

    /**
     * MealType must implement RecipeTag, and its declaration order sets the order of
     * topCategories.
     */
    companion object {
        /** the categories offered first: the meal types */
        val topCategories: List<RecipeTag> = MealType.values().toList()
    }
}
