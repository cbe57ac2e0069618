/*
 * Supplies the LifeEvent Serializer, unchecked-cast to KSerializer<Any>, with the return type
 * inferred from that cast.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

private object LifeEventSerializerProvider : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = UserProfile.LifeEvent.Serializer as KSerializer<Any>
}
