/*
 * Chooses how DisplayTimeFormatter trims times under one hour.
 */
package com.tortevex.core.util

enum class DisplayTimeType {
    FULL,
    CONCISE,
    SHORT
}
