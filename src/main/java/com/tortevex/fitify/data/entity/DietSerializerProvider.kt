/*
 * Supplies Diet's serializer cast unchecked to KSerializer<Any>, so callers must pass only Diet
 * values.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
val DietSerializerProvider: () -> KSerializer<Any> = { UserProfile.Diet.Serializer as KSerializer<Any> }
