/*
 * Exposes HcCoachSkillFocus's code property as a function from HcCoachSkillFocus to its string
 * code.
 */
package com.tortevex.fitify.data.entity

val HcCoachSkillFocusCodeSelector: (UserProfile.HcCoachSkillFocus) -> String = UserProfile.HcCoachSkillFocus::code
