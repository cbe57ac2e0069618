/*
 * Supplies ExerciseLoudness's serializer cast unchecked to KSerializer<Any>, so callers must pass
 * only ExerciseLoudness values.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
val ExerciseLoudnessSerializerProvider: () -> KSerializer<Any> = { UserProfile.ExerciseLoudness.Serializer as KSerializer<Any> }
