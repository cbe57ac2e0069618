/*
 * Other recipe tags, including favorites, usable as filter values.
 */
package com.tortevex.fitify.data.entity.nutrition

enum class OtherTag: RecipeTag {
    GET_INSPIRED,
    FAVORITE
}
