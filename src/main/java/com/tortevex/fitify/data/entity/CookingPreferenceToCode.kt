/*
 * Returns the string code stored on the given CookingPreference entry.
 */
package com.tortevex.fitify.data.entity

private object CookingPreferenceToCode : (UserProfile.CookingPreference) -> String {
    override fun invoke(value: UserProfile.CookingPreference): String {
        return value.code
    }
}
