/*
 * Returns the string code stored on the given AiCoachSkillsFocus entry.
 */
package com.tortevex.fitify.data.entity

private object AiCoachSkillsFocusToCode : (UserProfile.AiCoachSkillsFocus) -> String {
    override fun invoke(value: UserProfile.AiCoachSkillsFocus): String {
        return value.code
    }
}
