/*
 * Encodes and decodes arrays of AiCoachCoachingStyle by handing the descriptor and both directions
 * to one library array serializer built from the given element serializer.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class)
internal class AiCoachCoachingStyleArraySerializer(
    serializer: KSerializer<UserProfile.AiCoachCoachingStyle>
) : KSerializer<Array<UserProfile.AiCoachCoachingStyle>> {
    /**
     * The element class lets decoding allocate a correctly typed array.
     */
    private val surrogate = kotlinx.serialization.builtins.ArraySerializer(
        UserProfile.AiCoachCoachingStyle::class,
        serializer
    )

    override val descriptor: SerialDescriptor
        get() = surrogate.descriptor

    override fun deserialize(decoder: Decoder): Array<UserProfile.AiCoachCoachingStyle> {
        // Copies the decoded elements into a new array and drops any null entries.
        return decoder.decodeSerializableValue(surrogate).filterNotNull().toTypedArray()
    }

    override fun serialize(encoder: Encoder, value: Array<UserProfile.AiCoachCoachingStyle>) {
        // Encodes a copy of the array rather than the caller's instance.
        encoder.encodeSerializableValue(surrogate, value.toList().toTypedArray())
    }
}
