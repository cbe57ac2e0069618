/*
 * Returns the first Motivation whose string code equals the input, or null when none matches.
 */
package com.tortevex.fitify.data.entity

internal object MotivationFromCode : Function1<String, UserProfile.Motivation?> {
  override operator fun invoke(code: String): UserProfile.Motivation? =
      UserProfile.Motivation.entries.firstOrNull { it.code == code } 
}
