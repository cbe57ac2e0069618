/*
 * Serializes an array of yoga goals by handing it to the library array serializer built from the
 * given element serializer, and reuses that serializer's descriptor, so the encoded form is a
 * plain list of elements.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class NonNullYogaGoalArraySerializer(serializer: KSerializer<UserProfile.YogaGoal>): KSerializer<Array<UserProfile.YogaGoal>> {
    private val surrogate = ArraySerializer(UserProfile.YogaGoal::class, serializer)
    override val descriptor = surrogate.descriptor

    /**
     * filterNotNull drops any null elements and copies the decoded result into a new array.
     */
    override fun deserialize(decoder: Decoder) =
        decoder.decodeSerializableValue(surrogate)
            .filterNotNull().toTypedArray()

    override fun serialize(encoder: Encoder, value: Array<UserProfile.YogaGoal>) =
        encoder.encodeSerializableValue(surrogate, value.toList().toTypedArray())
}
