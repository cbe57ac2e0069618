/*
 * Finds the CoachGender entry whose string code matches, and falls back to UNKNOWN instead of
 * null.
 */
package com.tortevex.fitify.data.entity

private object CoachGenderFromCode : (String) -> UserProfile.CoachGender {
    override fun invoke(code: String): UserProfile.CoachGender {
        return UserProfile.CoachGender.entries.find { it.code == code } ?: UserProfile.CoachGender.UNKNOWN
    }
}
