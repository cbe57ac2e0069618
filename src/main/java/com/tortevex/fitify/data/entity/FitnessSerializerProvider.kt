/*
 * Supplies Fitness's serializer cast unchecked to KSerializer<Any>, so callers must pass only
 * Fitness values.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
val FitnessSerializerProvider: () -> KSerializer<Any> = { UserProfile.Fitness.Serializer as KSerializer<Any> }
