/*
 * Maps a WorkoutEnvironment to its integer code, the value WorkoutEnvironmentFromCode receives.
 */
package com.tortevex.fitify.data.entity

internal object WorkoutEnvironmentToCode : Function1<UserProfile.WorkoutEnvironment, Int> {
  override operator fun invoke(value: UserProfile.WorkoutEnvironment): Int = value.code
}
