package com.tortevex.fitify.data.entity

/**
 * The code is nullable, so some KneePain values have no integer code to store.
 */
private object KneePainCode : (UserProfile.KneePain) -> Int? {
    override fun invoke(it: UserProfile.KneePain): Int? {
        return it.getCode()
    }
}
