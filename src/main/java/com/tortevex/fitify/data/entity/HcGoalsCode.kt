/*
 * Maps an HcGoals entry to its string code, the counterpart of HcGoalsFromCode.
 */
package com.tortevex.fitify.data.entity

private object HcGoalsCode : (UserProfile.HcGoals) -> String  {
    override fun invoke(value: UserProfile.HcGoals): String {
        return value.code
    }
}
