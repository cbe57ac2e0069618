/*
 * Lists the two units a workout duration can use: minutes and rounds.
 */
package com.tortevex.fitify.data.entity

enum class WorkoutDurationUnit {
    MINUTES, ROUNDS
}
