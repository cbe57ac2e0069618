/*
 * A fixed set of body-area groups for exercises, with no extra data.
 */
package com.tortevex.fitify.data.entity

enum class ExerciseCategory {
    CORE, UPPER_BODY, LOWER_BODY, CARDIO, STRETCHING
}
