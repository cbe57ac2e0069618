/*
 * Maps an HcFailReason entry to its string code, the counterpart of HcFailReasonFromCode.
 */
package com.tortevex.fitify.data.entity

private object HcFailReasonCode : (UserProfile.HcFailReason) -> String {
    override fun invoke(value: UserProfile.HcFailReason) = value.code
}
