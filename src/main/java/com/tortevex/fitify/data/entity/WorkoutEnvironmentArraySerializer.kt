/*
 * Serializes arrays of WorkoutEnvironment by delegating to a kotlinx ArraySerializer built from
 * the element serializer handed to the constructor, so the caller chooses how each element is
 * written.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class WorkoutEnvironmentArraySerializer(serializer: KSerializer<UserProfile.WorkoutEnvironment>):
    KSerializer<Array<UserProfile.WorkoutEnvironment>> {
  /**
   * The descriptor, encoding and decoding all go through this one instance, so the three stay in
   * the same format.
   */
  private val surrogate: KSerializer<Array<UserProfile.WorkoutEnvironment>> =
      ArraySerializer(UserProfile.WorkoutEnvironment::class,
      serializer)

  override val descriptor: SerialDescriptor
    get() = surrogate.descriptor

  /**
   * The surrogate is given a copy of the array, made via a list, not the caller's own array.
   */
  override fun serialize(encoder: Encoder, value: Array<UserProfile.WorkoutEnvironment>) {
    encoder.encodeSerializableValue(surrogate,
        value.toList().toTypedArray())
  }

  // Null entries in the decoded array are dropped.
  override fun deserialize(decoder: Decoder): Array<UserProfile.WorkoutEnvironment> =
      decoder.decodeSerializableValue(surrogate).filterNotNull().toTypedArray()
}
