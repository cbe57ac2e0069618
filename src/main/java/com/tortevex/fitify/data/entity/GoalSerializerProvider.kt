/*
 * Supplies Goal's serializer cast unchecked to KSerializer<Any>, so callers must pass only Goal
 * values.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
val GoalSerializerProvider: () -> KSerializer<Any> = { UserProfile.Goal.Serializer as KSerializer<Any> }
