/*
 * Holds one recipe ingredient read from a key-value document map. fromDocument turns the raw
 * values into typed fields through DocumentParser's asDouble, asBoolean and asInt extensions,
 * keeps the title map only when the value is a map, and resolves the unit code through
 * IngredientUnit.fromCode.
 */
package com.tortevex.fitify.data.entity.nutrition

import com.tortevex.fitify.util.DocumentParser

data class RecipeIngredient(
    val id: String = "",
    val amount: Double = 0.0,
    val canBeExcluded: Boolean = false,
    val foodId: Int = 0,
    val position: Int = 0,
    val title: Map<String, String> = emptyMap(),
    val unit: IngredientUnit = IngredientUnit.PIECE
) {

    companion object {
        private const val KEY_AMOUNT = "amount"
        private const val KEY_CAN_BE_EXCLUDED = "can_be_excluded"
        private const val KEY_FOOD_ID = "food_id"
        private const val KEY_POSITION = "position"
        private const val KEY_TITLE = "title"
        private const val KEY_UNIT = "unit"

        /**
         * The title cast is unchecked, so only the map type is tested and a non-map value falls
         * back to an empty map. The unit uses a hard cast, so a missing or non-string unit value
         * throws instead of using the PIECE default.
         */
        fun fromDocument(id: String, data: Map<String, Any?>) = RecipeIngredient(
            id = id,
            amount = with(DocumentParser) { data[KEY_AMOUNT].asDouble() },
            canBeExcluded = with(DocumentParser) { data[KEY_CAN_BE_EXCLUDED].asBoolean() },
            foodId = with(DocumentParser) { data[KEY_FOOD_ID].asInt() },
            position = with(DocumentParser) { data[KEY_POSITION].asInt() },
            title = data[KEY_TITLE] as? Map<String, String> ?: emptyMap(),
            unit = IngredientUnit.fromCode(data[KEY_UNIT] as String)
        )
    }
}
