package com.tortevex.fitify.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * [KSerializer] for Enums that will serialize to String.
 *
 * @param serialName A name of the corresponding [SerialDescriptor].
 * @param serialize A function to serialize the enum to a String.
 * @param deserialize A function to deal with the serialized String as an Enum.
 */
open class EnumAsStringSerializer<T : Enum<*>>(
    serialName: String,
    val serialize: (T) -> String,
    val deserialize: (String) -> T
) : KSerializer<T> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    /**
     * Unlike the nullable variant, the value is always encoded, so the serialize lambda must
     * handle every enum constant.
     */
    override fun serialize(encoder: Encoder, value: T) = run {
        encoder.encodeString(serialize(value))
    }

    /**
     * Whatever the deserialize lambda does with an unknown string, including throwing, is what
     * decoding does.
     */
    override fun deserialize(decoder: Decoder): T = run {
        deserialize(decoder.decodeString())
    }
}
