/*
 * Returns the string code stored on the given BadHabit entry.
 */
package com.tortevex.fitify.data.entity

private object BadHabitToCode : (UserProfile.BadHabit) -> String {
    override fun invoke(value: UserProfile.BadHabit): String {
        return value.code
    }
}
