/*
 * Supplies Gender's serializer cast unchecked to KSerializer<Any>, so callers must pass only
 * Gender values.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
val GenderSerializerProvider: () -> KSerializer<Any> = { UserProfile.Gender.Serializer as KSerializer<Any> }
