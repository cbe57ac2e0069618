/*
 * Supplies the LifeEventPeriod Serializer, cast without a check to KSerializer<Any> so callers can
 * use it as an untyped serializer.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

private object LifeEventPeriodSerializerProvider : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        return UserProfile.LifeEventPeriod.Serializer as KSerializer<Any>
    }
}
