/*
 * Hands code lookup to LifeEvent.from, and returns null whenever that gives no entry.
 */
package com.tortevex.fitify.data.entity

private object LifeEventFromCode : (String) -> UserProfile.LifeEvent? {
    override fun invoke(code: String): UserProfile.LifeEvent? = UserProfile.LifeEvent.from(code)
}
