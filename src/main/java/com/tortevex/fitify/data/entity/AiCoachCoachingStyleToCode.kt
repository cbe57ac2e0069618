/*
 * Returns the string code stored on the given AiCoachCoachingStyle entry.
 */
package com.tortevex.fitify.data.entity

private object AiCoachCoachingStyleToCode : (UserProfile.AiCoachCoachingStyle) -> String {
    override fun invoke(value: UserProfile.AiCoachCoachingStyle): String {
        return value.code
    }
}
