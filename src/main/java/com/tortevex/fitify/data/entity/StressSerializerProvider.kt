/*
 * Supplies the enum's nested Serializer, typed for nullable Stress values, from a no-argument
 * function.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

internal object StressSerializerProvider : Function0<KSerializer<UserProfile.Stress?>> {
  override operator fun invoke(): KSerializer<UserProfile.Stress?> =
      UserProfile.Stress.Serializer
}
