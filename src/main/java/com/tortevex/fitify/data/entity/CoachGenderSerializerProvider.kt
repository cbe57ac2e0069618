/*
 * Supplies the Serializer object nested in CoachGender, widened to KSerializer<Any> by an
 * unchecked cast.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

private object CoachGenderSerializerProvider : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        return UserProfile.CoachGender.Serializer as KSerializer<Any>
    }
}
