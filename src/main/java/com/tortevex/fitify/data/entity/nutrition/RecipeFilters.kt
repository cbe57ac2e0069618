/*
 * Recipe search state, made of a text query plus tag selections for each category, which can be
 * parceled to pass between screens. getAllRecipeTagFilters gathers all selections into one tag
 * set, and the single-category checks build on that set. createFromTag starts a filter from one
 * tag.
 */
package com.tortevex.fitify.data.entity.nutrition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeFilters(
    val query: String = "",
    val kcalRange: KcalTag? = null,
    val mealTypes: List<MealType> = emptyList(),
    val ingredients: List<Ingredient> = emptyList(),
    val diet: List<Diet> = emptyList(),
    val mealPreparationMethod: List<MealPreparationMethod> = emptyList(),
    val others: List<OtherTag> = emptyList()
) : Parcelable {

    /**
     * True only when the query is empty and exactly one tag is selected, and that tag is in
     * RecipeTag.topCategories.
     */
    fun isOnlyTopCategoryActive(): Boolean {
        val allTags = getAllRecipeTagFilters()
        return allTags.count() == 1 && RecipeTag.topCategories.contains(allTags.first())
                && query.isEmpty()
    }

    fun isOnlyFavoriteCategoryActive(): Boolean {
        val allTags = getAllRecipeTagFilters()
        return allTags.count() == 1 && allTags.first() == OtherTag.FAVORITE
                && query.isEmpty()
    }

    /**
     * Any kcalRange that is not null counts as active, even the default 0 to 600 range.
     */
    val areFiltersActive: Boolean
        get() {
            return query.isNotEmpty() || kcalRange != null || mealTypes.isNotEmpty()
                    || ingredients.isNotEmpty() || diet.isNotEmpty()
                    || mealPreparationMethod.isNotEmpty()  || others.isNotEmpty()
        }

    /**
     * Merges every category list with the kcal range, if one is set, into one Set, which drops
     * duplicate tags.
     */
    fun getAllRecipeTagFilters(): Set<RecipeTag> {
        return setOf(mealTypes, ingredients, diet, mealPreparationMethod, others, listOfNotNull(kcalRange)).flatten().toSet()
    }

    companion object {
        /**
         * Puts the tag into its matching category, and a tag of any other type gives an empty
         * filter.
         */
        fun createFromTag(recipeTag: RecipeTag): RecipeFilters {
            return when (recipeTag) {
                is MealType -> RecipeFilters(mealTypes = listOf(recipeTag))
                is Ingredient -> RecipeFilters(ingredients = listOf(recipeTag))
                is Diet -> RecipeFilters(diet = listOf(recipeTag))
                is MealPreparationMethod -> RecipeFilters(mealPreparationMethod = listOf(recipeTag))
                is OtherTag -> RecipeFilters(others = listOf(recipeTag))
                is KcalTag -> RecipeFilters(kcalRange = recipeTag)
                else -> RecipeFilters()
            }
        }
    }
}
