package com.tortevex.fitify.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [KSerializer] for Enums that can be null that will serialize as String.
 * A null value is not encoded at all.
 *
 * @param serialName A name of the corresponding [SerialDescriptor].
 * @param serialize A function to serialize the enum to a String.
 * @param deserialize A function to deal with the serialized String as an Enum.
 */
open class EnumAsNullableStringSerializer<T : Enum<*>?>(
    serialName: String,
    val serialize: (T) -> String,
    val deserialize: (String) -> T
) : KSerializer<T> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    /**
     * Nothing is written for null, so the serialize lambda never sees a null value.
     */
    override fun serialize(encoder: Encoder, value: T) = run {
        if (value != null) {
            encoder.encodeString(serialize(value))
        }
    }

    /**
     * The deserialize lambda decides what an unknown or empty string maps to; returning null is
     * allowed because T is nullable here.
     */
    override fun deserialize(decoder: Decoder): T = run {
        deserialize(decoder.decodeString())
    }
}
