/*
 * Supplies the HcMotivation Serializer, unchecked-cast to KSerializer<Any> so callers can hold it
 * without its type.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

private object HcMotivationSerializerProvider : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = UserProfile.HcMotivation.Serializer as KSerializer<Any>
}
