/*
 * Finds the first AiCoachCoachingStyle whose code equals the given string, and gives null when
 * none does.
 */
package com.tortevex.fitify.data.entity

private object AiCoachCoachingStyleFromCode : (String) -> UserProfile.AiCoachCoachingStyle? {
    override fun invoke(code: String): UserProfile.AiCoachCoachingStyle? {
        return UserProfile.AiCoachCoachingStyle.entries.firstOrNull { it.code == code }
    }
}
