/*
 * Returns the string code stored on the given CoachGender entry.
 */
package com.tortevex.fitify.data.entity

private object CoachGenderToCode : (UserProfile.CoachGender) -> String {
    override fun invoke(value: UserProfile.CoachGender): String {
        return value.code
    }
}
