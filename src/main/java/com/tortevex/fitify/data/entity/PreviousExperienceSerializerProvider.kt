/*
 * Supplies the enum's nested Serializer, typed for nullable PreviousExperience values, each time
 * this no-argument function is invoked.
 */
package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

internal object PreviousExperienceSerializerProvider :
    Function0<KSerializer<UserProfile.PreviousExperience?>> {
  override operator fun invoke(): KSerializer<UserProfile.PreviousExperience?> =
      UserProfile.PreviousExperience.Serializer
}
