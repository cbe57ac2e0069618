package com.tortevex.fitify.data.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Serial names pair with the entries by position, so reordering the entries changes which name
 * each one is written under.
 */
internal object ProblemAreaSerializerProvider : Function0<KSerializer<UserProfile.ProblemArea>> {
  override operator fun invoke(): KSerializer<UserProfile.ProblemArea> =
      createAnnotatedEnumSerializer("com.tortevex.fitify.data.entity.UserProfile.ProblemArea",
      UserProfile.ProblemArea.values(), arrayOf("arms", "chest", "belly", "thighs", "butt"),
      arrayOf(null, null, null, null, null), null)
}
