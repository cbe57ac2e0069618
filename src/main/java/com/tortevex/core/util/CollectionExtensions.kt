package com.tortevex.core.util

/**
 * Same as [Collection.contains], but uses referential equality instead of it's 'equals' method.
 */
inline fun <E> Collection<E>.containsReference(item: E): Boolean =
    find { it === item } != null

/**
 * Same as [MutableCollection.remove], but uses referential equality instead of it's 'equals' method.
 */
fun <E> MutableCollection<E>.removeReference(item: E): Boolean =
    removeAll { it === item }

/**
 * Adds/removes item from/into set.
 * @return new set with the added/removed item
 */
internal fun <T> Set<T>.switchItem(item: T): Set<T> {
    // Leaves the receiver unchanged and returns a new set, so callers must use the result.
    return if (contains(item)) {
        minus(item)
    } else {
        plus(item)
    }
}

/**
 * Adds item into list if it isn't already, otherwise
 * removes it from the list.
 * @return True if item was added, otherwise False
 */
internal fun <T> MutableList<T>.addOrRemoveUnique(element: T): Boolean =
    if (this.contains(element)) {
        // Removes only the first equal element, which is enough while this function is the only
        // way elements are added.
        this.remove(element)
        false
    } else this.add(element).let { true }
