/*
 * Finds the Commitment entry whose integer code matches, and gives null when none does.
 */
package com.tortevex.fitify.data.entity

private object CommitmentFromCode : (Int) -> UserProfile.Commitment? {
    override fun invoke(code: Int): UserProfile.Commitment? {
        return UserProfile.Commitment.entries.find { it.code == code }
    }
}
