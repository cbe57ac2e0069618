/*
 * Groups for exercise sets, each with a lowercase code such as "breathwork".
 */
package com.tortevex.fitify.data.entity

enum class ExerciseSetCategory {
    STRENGTH, CARDIO, STRETCHING, SPECIAL, BREATHWORK, HIDDEN;

    val code: String = name.lowercase()
}
