/*
 * Supplies the enum's nested Serializer, typed for nullable PlanPace values, from a no-argument
 * function.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

internal object PlanPaceSerializerProvider : Function0<KSerializer<UserProfile.PlanPace?>> {
  override operator fun invoke(): KSerializer<UserProfile.PlanPace?> =
      UserProfile.PlanPace.Serializer
}
