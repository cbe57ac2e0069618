/*
 * Finds the first CookingPreference whose code equals the given string, and gives null when none
 * does.
 */
package com.tortevex.fitify.data.entity

private object CookingPreferenceFromCode : (String) -> UserProfile.CookingPreference? {
    override fun invoke(code: String): UserProfile.CookingPreference? {
        return UserProfile.CookingPreference.entries.find { it.code == code }
    }
}
