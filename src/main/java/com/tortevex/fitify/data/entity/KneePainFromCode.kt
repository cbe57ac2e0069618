/*
 * Converts an Int code to a KneePain through KneePain.from, and the result may be null.
 */
package com.tortevex.fitify.data.entity

private object KneePainFromCode : (Int) -> UserProfile.KneePain? {
    override fun invoke(code: Int): UserProfile.KneePain? {
        return UserProfile.KneePain.from(code)
    }
}
