package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer

/**
 * The enum serializer generated for ProblemArea, which writes each entry under its @SerialName
 * ("arms", "chest", "belly", "thighs", "butt").
 */
internal object ProblemAreaSerializerProvider : Function0<KSerializer<UserProfile.ProblemArea>> {
  override operator fun invoke(): KSerializer<UserProfile.ProblemArea> =
      UserProfile.ProblemArea.serializer()
}
