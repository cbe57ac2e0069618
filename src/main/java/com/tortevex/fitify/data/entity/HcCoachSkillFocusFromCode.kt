/*
 * Looks up the HcCoachSkillFocus entry whose code equals the given string, or null if none
 * matches.
 */
package com.tortevex.fitify.data.entity

private object HcCoachSkillFocusFromCode : (String) -> UserProfile.HcCoachSkillFocus? {
    override fun invoke(code: String): UserProfile.HcCoachSkillFocus? {
        return UserProfile.HcCoachSkillFocus.entries.find { it.code == code }
    }
}
