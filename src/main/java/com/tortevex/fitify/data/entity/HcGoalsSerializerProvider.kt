/*
 * Supplies the HcGoals Serializer, cast without a check to KSerializer<Any> so callers can use it
 * as an untyped serializer.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

private object HcGoalsSerializerProvider : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        return UserProfile.HcGoals.Serializer as KSerializer<Any>
    }
}
