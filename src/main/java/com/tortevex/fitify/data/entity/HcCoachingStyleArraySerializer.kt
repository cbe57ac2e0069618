/*
 * Serializes arrays of HcCoachingStyle by delegating to a library ArraySerializer built from the
 * given element serializer. Encoding and decoding both go through that one surrogate, so the
 * descriptor and format match it exactly.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class HcCoachingStyleArraySerializer(serializer: KSerializer<UserProfile.HcCoachingStyle>) :
    KSerializer<Array<UserProfile.HcCoachingStyle>> {
    private val surrogate =
        ArraySerializer(UserProfile.HcCoachingStyle::class, serializer)

    override val descriptor: SerialDescriptor
        get() = surrogate.descriptor

    override fun serialize(encoder: Encoder, value: Array<UserProfile.HcCoachingStyle>) {
        // The array is copied through a list into a fresh typed array, and each element is then
        // written with the element serializer.
        encoder.encodeSerializableValue(surrogate, value.toList().toTypedArray())
    }

    override fun deserialize(decoder: Decoder): Array<UserProfile.HcCoachingStyle> {
        // filterNotNull keeps only non-null elements before the result is rebuilt as a typed
        // array.
        return decoder.decodeSerializableValue(surrogate).filterNotNull().toTypedArray()
    }
}
