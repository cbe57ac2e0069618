/*
 * Returns the first MotivationLevel whose integer code equals the input, or null when none
 * matches.
 */
package com.tortevex.fitify.data.entity

internal object MotivationLevelFromCode : Function1<Int, UserProfile.MotivationLevel?> {
  override operator fun invoke(code: Int): UserProfile.MotivationLevel? =
      UserProfile.MotivationLevel.entries.firstOrNull { it.code == code} 
}
