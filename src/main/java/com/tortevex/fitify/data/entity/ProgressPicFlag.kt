/*
 * Declares the two flags BEFORE and AFTER for progress pictures.
 */
package com.tortevex.fitify.data.entity

enum class ProgressPicFlag {
    BEFORE, AFTER
}
