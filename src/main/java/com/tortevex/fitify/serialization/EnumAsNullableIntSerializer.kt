package com.tortevex.fitify.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [KSerializer] for Enums that can be null that will serialize as Int.
 * A null value is not encoded at all.
 *
 * @param serialName A name of the corresponding [SerialDescriptor].
 * @param serialize A function to serialize the enum to an Int.
 * @param deserialize A function to deal with the serialized Int as an Enum.
 */
open class EnumAsNullableIntSerializer<T : Enum<*>?>(
    serialName: String,
    val serialize: (T) -> Int,
    val deserialize: (Int) -> T
) : KSerializer<T> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.INT)

    /**
     * Nothing is written for null, so the field or element carries no value at all; the serialize
     * lambda is only ever called with a non-null value.
     */
    override fun serialize(encoder: Encoder, value: T) = run {
        if (value != null) {
            encoder.encodeInt(serialize(value))
        }
    }

    override fun deserialize(decoder: Decoder): T = run {
        // Every decoded Int goes through the deserialize lambda, so that lambda decides what an
        // unknown number maps to, including null.
        deserialize(decoder.decodeInt())
    }
}
