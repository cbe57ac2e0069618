/*
 * Finds the HcCoachingStyle entry whose code equals the given string, and returns null when
 * nothing matches.
 */
package com.tortevex.fitify.data.entity

private object HcCoachingStyleFromCode : (String) -> UserProfile.HcCoachingStyle? {
    override fun invoke(code: String): UserProfile.HcCoachingStyle? {
        return UserProfile.HcCoachingStyle.entries.find { it.code == code }
    }
}
