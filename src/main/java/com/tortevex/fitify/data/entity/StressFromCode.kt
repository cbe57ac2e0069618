/*
 * Returns the first Stress entry whose integer code matches, or null if none does.
 */
package com.tortevex.fitify.data.entity

internal object StressFromCode : Function1<Int, UserProfile.Stress?> {
  override operator fun invoke(code: Int): UserProfile.Stress? =
      UserProfile.Stress.entries.firstOrNull { it.code == code} 
}
