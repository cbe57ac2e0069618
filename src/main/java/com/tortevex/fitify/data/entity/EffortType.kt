/*
 * Gives each effort type a fixed string key and serializes it as that plain string through its own
 * nullable serializer. Writing outputs the key, and reading passes the string to from, so both
 * directions use the key and not the enum name. Renaming a constant therefore keeps stored data
 * readable, but changing a key does not.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = EffortType.Serializer::class)
enum class EffortType(val key: String) {
    WEIGHT("weight"),
    CUSTOM("custom_effort");

    object Serializer : KSerializer<EffortType?> {
        /**
         * Declared as a primitive string, so formats store the value as a bare string rather than
         * a nested object.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("EffortType", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: EffortType?) {
            encoder.encodeString(value?.key ?: "")
        }

        // Unknown keys decode to null
        override fun deserialize(decoder: Decoder): EffortType? {
            return from(decoder.decodeString())
        }
    }

    companion object {
        /**
         * Searches all entries for an exact, case-sensitive key match. For example,
         * "custom_effort" gives CUSTOM and "custom" gives null.
         */
        internal fun from(key: String): EffortType? {
            return values().find { it.key == key }
        }
    }
}
