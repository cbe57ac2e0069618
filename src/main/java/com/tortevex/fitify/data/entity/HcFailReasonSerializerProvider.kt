/*
 * Supplies the HcFailReason Serializer, unchecked-cast to KSerializer<Any> so callers can hold it
 * without its type.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

private object HcFailReasonSerializerProvider : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = UserProfile.HcFailReason.Serializer as KSerializer<Any>
}
