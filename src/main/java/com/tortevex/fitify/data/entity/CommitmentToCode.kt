/*
 * Returns the integer code stored on the given Commitment entry.
 */
package com.tortevex.fitify.data.entity

private object CommitmentToCode : (UserProfile.Commitment) -> Int {
    override fun invoke(value: UserProfile.Commitment): Int {
        return value.code
    }
}
