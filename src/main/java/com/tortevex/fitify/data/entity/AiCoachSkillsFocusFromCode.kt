/*
 * Finds the first AiCoachSkillsFocus whose code equals the given string, and gives null when none
 * does.
 */
package com.tortevex.fitify.data.entity

private object AiCoachSkillsFocusFromCode : (String) -> UserProfile.AiCoachSkillsFocus? {
    override fun invoke(code: String): UserProfile.AiCoachSkillsFocus? {
        return UserProfile.AiCoachSkillsFocus.entries.firstOrNull { it.code == code }
    }
}
