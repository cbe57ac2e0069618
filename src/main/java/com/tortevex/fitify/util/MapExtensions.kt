/*
 * A typed required-key read, plus writes that skip null or empty values so that absent data leaves
 * no key.
 */
package com.tortevex.fitify.util

/**
 * A missing key and a null value both throw; a wrong type throws ClassCastException.
 */
@Throws(InvalidFormatException::class)
inline fun <reified T> Map<String, Any?>.getValue(key: String) = (get(key) ?: throw InvalidFormatException("Invalid $key")) as T

fun <K, V> MutableMap<K, V>.putIfNotNull(key: K, value: V?) {
    if (value != null) {
        put(key, value)
    }
}

fun <E> MutableMap<String, Any?>.putItemsIfNotNull(
    key: String,
    items: Array<E>?,
    transform: (E) -> Any? = { it?.toString() }
) {
    if (!items.isNullOrEmpty()) {
        // Nulls returned by transform are dropped.
        put(key, items.iterator().asSequence().mapNotNull(transform).toList())
    }
}
