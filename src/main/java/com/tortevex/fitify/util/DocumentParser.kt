/*
 * Coerces loosely typed values to a requested type. Strings are parsed, a few numeric types are
 * converted, and null or any other type yields the default.
 */
package com.tortevex.fitify.util

object DocumentParser {

    /**
     * Only Long and String are matched here and in asLong, so an Int returns the default. A
     * non-numeric String throws NumberFormatException.
     */
    fun Any?.asInt(default: Int = 0) = when (this) {
        is Long -> toInt()
        is String -> toInt()
        else -> default
    }

    fun Any?.asLong(default: Long = 0) = when (this) {
        is Long -> this
        is String -> toLong()
        else -> default
    }

    fun Any?.asDouble(default: Double = 0.0): Double = when (this) {
        is String -> toDouble()
        is Long -> toDouble()
        is Int -> toDouble()
        is Double -> this
        else -> default
    }

    /**
     * A String yields true only for "true" in any case; every other string gives false, not the
     * default.
     */
    fun Any?.asBoolean(default: Boolean = false) = when (this) {
        is String -> toBoolean()
        is Boolean -> this
        else -> default
    }

    fun Any?.asString(default: String = "") = this as? String ?: default

    /**
     * Any element that is not a String, null included, makes the cast throw.
     */
    fun Any?.asStringList(): List<String> = (this as? List<*>)?.map { it as String } ?: emptyList()

    /**
     * Non-Long elements are dropped silently, so [1L, "2", 3L] gives [1, 3].
     */
    fun Any?.asIntList(): List<Int> = (this as? List<*>)?.filterIsInstance<Long>()?.map { it.toInt() } ?: emptyList()
}
