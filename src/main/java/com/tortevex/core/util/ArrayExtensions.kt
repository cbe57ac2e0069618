/*
 * Adds sixth and seventh element access for destructuring arrays.
 */
package com.tortevex.core.util

operator fun <T> Array<T>.component6(): T = this[5]

operator fun <T> Array<T>.component7(): T = this[6]
