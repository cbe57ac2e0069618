/*
 * Units for ingredient amounts, matched from lowercase string codes, with PIECE as the fallback.
 */
package com.tortevex.fitify.data.entity.nutrition

enum class IngredientUnit {
    GRAM,
    TEASPOON,
    TABLESPOON,
    DECILITER,
    MILLILITER,
    LITER,
    KILOGRAM,
    FLUID_OUNCE,
    SMALL_AMOUNT,
    SMALL_PIECE,
    AVERAGE_PIECE,
    LARGE_PIECE,
    CAN,
    SLICE,
    GLASS,
    LEAF,
    SPRINKLE,
    HANDFUL,
    CLOVE,
    NIP,
    SPLASH,
    STEM,
    BALL,
    PINCH,
    CUP,
    OUNCE,
    POUND,
    PIECE;

    /**
     * The lowercased enum name, so FLUID_OUNCE gives "fluid_ounce".
     */
    val code: String = name.lowercase()

    companion object {
        private val DEFAULT_UNIT = PIECE

        // The match is exact and case-sensitive, so "GRAM", an unknown code or an empty code all
        // give PIECE instead of failing.
        fun fromCode(code: String): IngredientUnit {
            return values().firstOrNull { it.code == code } ?: DEFAULT_UNIT
        }
    }
}
