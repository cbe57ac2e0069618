/*
 * Serializes arrays of FavoriteIngredient by delegating to a kotlinx ArraySerializer built from
 * the element serializer passed to the constructor. Encoding and decoding both go through that
 * surrogate, and the surrogate's descriptor is reported as this serializer's own, so the wire
 * format matches a plain array of elements.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class FavoriteIngredientArraySerializer(serializer: KSerializer<UserProfile.FavoriteIngredient>): KSerializer<Array<UserProfile.FavoriteIngredient>> {
    private val surrogate = ArraySerializer(UserProfile.FavoriteIngredient::class, serializer)
    override val descriptor
        get() = surrogate.descriptor

    override fun deserialize(decoder: Decoder): Array<UserProfile.FavoriteIngredient> {
        // The decoded array passes through filterNotNull before being copied back into a typed
        // array, so the result contains only non-null ingredients.
        return decoder.decodeSerializableValue(surrogate).filterNotNull().toTypedArray()
    }

    override fun serialize(encoder: Encoder, value: Array<UserProfile.FavoriteIngredient>) {
        encoder.encodeSerializableValue(surrogate, value.toList().toTypedArray())
    }
}
