/*
 * Holds one recipe step read from a key-value document map, parsing position with DocumentParser
 * and keeping body as a map of strings.
 */
package com.tortevex.fitify.data.entity.nutrition

import com.tortevex.fitify.util.DocumentParser

data class RecipeInstruction(
    val id: String = "",
    val position: Int = 0,
    val body: Map<String, String> = emptyMap(),
    val temperature: Int? = null
) {
    companion object {
        private const val KEY_BODY = "body"
        private const val KEY_POSITION = "position"
        private const val KEY_TEMPERATURE = "temperature"

        /**
         * Temperature stays null when the key is absent or holds null, and is parsed with asInt
         * otherwise. The body falls back to an empty map when the value is not a map.
         */
        fun fromDocument(id: String, data: Map<String, Any?>) = RecipeInstruction(
            id = id,
            position = with(DocumentParser) { data[KEY_POSITION].asInt() },
            temperature = data[KEY_TEMPERATURE]?.let { with(DocumentParser) { it.asInt() } },
            body = data[KEY_BODY] as? Map<String, String> ?: emptyMap()
        )
    }
}
