/*
 * Supplies the KneePain Serializer, unchecked-cast to KSerializer<Any> so callers can hold it
 * without its type.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

private object KneePainSerializerProvider : () -> KSerializer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> = UserProfile.KneePain.Serializer as KSerializer<Any>
}
