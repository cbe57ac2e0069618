/*
 * Finds the BodyType entry whose integer code matches, and gives null when none does.
 */
package com.tortevex.fitify.data.entity

private object BodyTypeFromCode : (Int) -> UserProfile.BodyType? {
    override fun invoke(code: Int): UserProfile.BodyType? {
        return UserProfile.BodyType.entries.find { it.code == code }
    }
}
