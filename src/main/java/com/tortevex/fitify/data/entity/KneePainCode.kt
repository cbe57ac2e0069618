/*
 * Returns the optional Int code that a KneePain value reports through getCode(), which may be
 * null.
 */
package com.tortevex.fitify.data.entity

private object KneePainCode : (UserProfile.KneePain) -> Int? {
    override fun invoke(value: UserProfile.KneePain): Int? {
        return value.getCode()
    }
}
