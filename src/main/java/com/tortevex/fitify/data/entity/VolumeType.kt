/*
 * Enumerates volume types, each tied to a string key, and serializes a nullable value as that key.
 * Null is written as an empty string. Any string that matches no key, including the empty one,
 * reads back as null, so a null value survives a round trip.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = VolumeType.Serializer::class)
enum class VolumeType(val key: String) {
    DURATION("duration"), REPS("reps"), DISTANCE("distance");

    internal object Serializer: KSerializer<VolumeType?> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("VolumeType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: VolumeType?) {
            encoder.encodeString(value?.key ?: "")
        }

        // Unknown keys decode to null
        override fun deserialize(decoder: Decoder): VolumeType? =
            VolumeType.from(decoder.decodeString())
    }

    companion object {
        /**
         * Searches the entries in order and returns null when no key matches.
         */
        internal fun from(key: String) = VolumeType.entries.firstOrNull { it.key == key }
    }
}
