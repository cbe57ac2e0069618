/*
 * Maps a code to its HcGoals entry. Any unmatched code becomes OTHER instead of null.
 */
package com.tortevex.fitify.data.entity

private object HcGoalsFromCode : (String) -> UserProfile.HcGoals {
    override fun invoke(code: String): UserProfile.HcGoals {
        return UserProfile.HcGoals.entries.find { it.code == code } ?: UserProfile.HcGoals.OTHER
    }
}
