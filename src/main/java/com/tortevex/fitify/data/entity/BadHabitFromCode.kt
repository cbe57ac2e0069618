/*
 * Finds the BadHabit entry whose string code matches, and falls back to UNKNOWN instead of null.
 */
package com.tortevex.fitify.data.entity

private object BadHabitFromCode : (String) -> UserProfile.BadHabit {
    override fun invoke(code: String): UserProfile.BadHabit {
        return UserProfile.BadHabit.entries.find { it.code == code } ?: UserProfile.BadHabit.UNKNOWN
    }
}
