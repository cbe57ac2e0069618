/*
 * Lists muscles as enum constants, each with a lowercase code that from() maps back to its
 * constant.
 */
package com.tortevex.fitify.data.entity

enum class Muscle {
    BICEPS,
    TRICEPS,
    FOREARM_ANTERIOR,
    FOREARM_POSTERIOR,

    CHEST,
    TRAPS,
    LATS,

    SHOULDERS_FRONT,
    SHOULDERS_SIDE,
    SHOULDERS_BACK,

    // Legs - lower body
    GLUTES,
    HAMS,
    QUADS,
    ABDUCTORS,
    ADDUCTORS,
    CALVES,

    // Abdominal
    ABS,
    OBLIQUES,
    LOWER_BACK,

    // Neck
    NECK_FRONT,
    NECK_SIDE,
    NECK_BACK;

    /**
     * The code is the lowercased name, for example FOREARM_ANTERIOR gives "forearm_anterior".
     */
    val code: String = name.lowercase()

    companion object {
        // Matching is exact and case-sensitive, so "BICEPS" or any unknown value makes first()
        // throw NoSuchElementException.
        fun from(value: String): Muscle = values().first { it.code == value }
    }
}
