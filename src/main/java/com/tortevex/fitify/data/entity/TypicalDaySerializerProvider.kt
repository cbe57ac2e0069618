/*
 * Supplies the enum's nested Serializer, typed for nullable TypicalDay values, from a no-argument
 * function.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

internal object TypicalDaySerializerProvider : Function0<KSerializer<UserProfile.TypicalDay?>> {
  override operator fun invoke(): KSerializer<UserProfile.TypicalDay?> =
      UserProfile.TypicalDay.Serializer
}
