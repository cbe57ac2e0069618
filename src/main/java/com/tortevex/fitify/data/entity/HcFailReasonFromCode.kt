/*
 * Resolves a string code to its HcFailReason entry. Any unknown code falls back to OTHER, so the
 * result is never null.
 */
package com.tortevex.fitify.data.entity

private object HcFailReasonFromCode : (String) -> UserProfile.HcFailReason {
    override fun invoke(code: String): UserProfile.HcFailReason {
        return UserProfile.HcFailReason.entries.find { it.code == code } ?: UserProfile.HcFailReason.OTHER
    }
}
