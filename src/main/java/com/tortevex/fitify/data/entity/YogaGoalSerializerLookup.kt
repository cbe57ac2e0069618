package com.tortevex.fitify.data.entity

/**
 * Finds the first yoga goal whose code equals the given string, or returns null.
 */
private object YogaGoalSerializerLookup : (String) -> UserProfile.YogaGoal? {
    override fun invoke(code: String): UserProfile.YogaGoal? =
        UserProfile.YogaGoal.entries.firstOrNull { it.code == code }
}
