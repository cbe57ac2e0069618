/*
 * Returns the first PreviousExperience whose integer code matches the input, or null when no entry
 * has it.
 */
package com.tortevex.fitify.data.entity

internal object PreviousExperienceFromCode : Function1<Int, UserProfile.PreviousExperience?> {
  override operator fun invoke(code: Int): UserProfile.PreviousExperience? =
      UserProfile.PreviousExperience.entries.firstOrNull { it.code == code} 
}
