/*
 * Maps a PreviousExperience to its integer code, the key PreviousExperienceFromCode matches on.
 */
package com.tortevex.fitify.data.entity

internal object PreviousExperienceToCode : Function1<UserProfile.PreviousExperience, Int> {
  override operator fun invoke(value: UserProfile.PreviousExperience): Int = value.code
}
