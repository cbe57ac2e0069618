/*
 * Supplies the enum's nested Serializer, typed for nullable MotivationLevel values, from a
 * no-argument function.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

internal object MotivationLevelSerializerProvider :
    Function0<KSerializer<UserProfile.MotivationLevel?>> {
  override operator fun invoke(): KSerializer<UserProfile.MotivationLevel?> =
      UserProfile.MotivationLevel.Serializer
}
