/*
 * Wraps an array serializer with nullable elements so that callers work with arrays of non-null
 * elements. Writing widens the array to the nullable element type, and reading drops every null
 * entry that was decoded.
 */
package com.tortevex.fitify.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Utility function to create [KSerializer] instances for Array with the given elementSerializer removing all null elements.
 */
inline fun <reified T: Any> nonNullArraySerializer(elementSerializer: KSerializer<T?>) = object : KSerializer<Array<T>> {
    // The surrogate does the actual encoding. ArraySerializer needs T::class, which is why T is
    // reified and the function is inline.
    private val surrogate: KSerializer<Array<T?>> = ArraySerializer(T::class, elementSerializer)
    override val descriptor: SerialDescriptor get() = surrogate.descriptor

    override fun serialize(encoder: Encoder, value: Array<T>) {
        // The values are copied into a new Array<T?> because Array is invariant, so an Array<T>
        // cannot be passed where the surrogate expects Array<T?>.
        val nullableValue: Array<T?> = value.toList().toTypedArray()
        encoder.encodeSerializableValue(surrogate, nullableValue)
    }

    // Nulls are filtered out after decoding, so encoded [a, null, b] comes back as [a, b], shorter
    // than its input.
    override fun deserialize(decoder: Decoder): Array<T> = decoder
        .decodeSerializableValue(surrogate)
        .filterNotNull()
        .toTypedArray()
}
