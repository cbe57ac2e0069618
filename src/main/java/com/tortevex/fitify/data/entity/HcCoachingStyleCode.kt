/*
 * Maps an HcCoachingStyle entry to its string code, the counterpart of HcCoachingStyleFromCode.
 */
package com.tortevex.fitify.data.entity

private object HcCoachingStyleCode : (UserProfile.HcCoachingStyle) -> String {
    override fun invoke(value: UserProfile.HcCoachingStyle): String = value.code
}
