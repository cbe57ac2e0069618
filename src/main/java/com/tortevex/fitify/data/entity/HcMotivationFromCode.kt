/*
 * Resolves a string code to its HcMotivation entry. Any code that matches no entry yields OTHER,
 * so the result is never null.
 */
package com.tortevex.fitify.data.entity

private object HcMotivationFromCode : (String) -> UserProfile.HcMotivation {
    override fun invoke(code: String): UserProfile.HcMotivation {
        return UserProfile.HcMotivation.entries.find { it.code == code } ?: UserProfile.HcMotivation.OTHER
    }
}
