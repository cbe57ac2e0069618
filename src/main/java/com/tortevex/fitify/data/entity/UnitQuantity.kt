package com.tortevex.fitify.data.entity

/**
 * An object that represents a quantity with unit.
 *
 * @param rawValue The raw (usually, internal) value
 * @param value The value to display
 * @param unit The unit to display
 * @param delimiter A delimiter between quantity and unit
 * @param isLtr Is it displayed as LTR
 */
data class UnitQuantity(
    val rawValue: Double,
    val value: String,
    val unit: String,
    private val delimiter: String = DEFAULT_DELIMITER,
    private val isLtr: Boolean = true
) {
    /**
     * Value without all whitespace characters
     */
    val compactValue: String = value.filterNot(Char::isWhitespace)

    /**
     * Delegates to format, so string templates show the same text as explicit formatting.
     */
    override fun toString(): String {
        return format()
    }

    fun format(): String {
        // With isLtr false the unit comes first, e.g. value "5", unit "kg" gives "kg 5" with the
        // default delimiter.
        return if (isLtr) "$value$delimiter$unit" else "$unit$delimiter$value"
    }

    companion object {
        private const val DEFAULT_DELIMITER = " "
    }
}
