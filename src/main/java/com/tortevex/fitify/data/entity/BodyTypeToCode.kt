/*
 * Returns the integer code stored on the given BodyType entry.
 */
package com.tortevex.fitify.data.entity

private object BodyTypeToCode : (UserProfile.BodyType) -> Int {
    override fun invoke(value: UserProfile.BodyType): Int {
        return value.code
    }
}
