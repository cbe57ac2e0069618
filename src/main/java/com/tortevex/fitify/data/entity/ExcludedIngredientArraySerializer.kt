/*
 * Serializes arrays of ExcludedIngredient by delegating to a kotlinx ArraySerializer built from
 * the element serializer passed to the constructor. Encoding and decoding both go through that
 * surrogate, and the surrogate's descriptor is reported as this serializer's own, so the wire
 * format matches a plain array of elements.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ExcludedIngredientArraySerializer(serializer: KSerializer<UserProfile.ExcludedIngredient>): KSerializer<Array<UserProfile.ExcludedIngredient>> {
    private val surrogate = ArraySerializer(UserProfile.ExcludedIngredient::class, serializer)
    override val descriptor
        get() = surrogate.descriptor

    override fun deserialize(decoder: Decoder): Array<UserProfile.ExcludedIngredient> {
        // The decoded array passes through filterNotNull before being copied back into a typed
        // array, so the result contains only non-null ingredients.
        return decoder.decodeSerializableValue(surrogate).filterNotNull().toTypedArray()
    }

    override fun serialize(encoder: Encoder, value: Array<UserProfile.ExcludedIngredient>) {
        encoder.encodeSerializableValue(surrogate, value.toList().toTypedArray())
    }
}
