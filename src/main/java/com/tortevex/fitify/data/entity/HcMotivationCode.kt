/*
 * Maps an HcMotivation entry to its string code, the counterpart of HcMotivationFromCode.
 */
package com.tortevex.fitify.data.entity

private object HcMotivationCode : (UserProfile.HcMotivation) -> String {
    override fun invoke(value: UserProfile.HcMotivation) = value.code
}
