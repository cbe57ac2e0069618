/*
 * Function object that maps a yoga goal to its code string.
 */
package com.tortevex.fitify.data.entity

private object YogaGoalSerializerCode : (UserProfile.YogaGoal) -> String {
    override fun invoke(goal: UserProfile.YogaGoal): String =
        goal.code
}
