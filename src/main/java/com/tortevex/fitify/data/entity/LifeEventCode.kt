/*
 * Maps a LifeEvent entry to its string code, the counterpart of LifeEventFromCode.
 */
package com.tortevex.fitify.data.entity

private object LifeEventCode : (UserProfile.LifeEvent) -> String {
    override fun invoke(value: UserProfile.LifeEvent): String {
        return value.code
    }
}
