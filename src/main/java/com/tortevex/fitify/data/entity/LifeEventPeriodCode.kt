/*
 * Maps a LifeEventPeriod entry to the string code that the entry carries.
 */
package com.tortevex.fitify.data.entity

private object LifeEventPeriodCode : (UserProfile.LifeEventPeriod) -> String {
    override fun invoke(value: UserProfile.LifeEventPeriod): String {
        return value.code
    }

}
