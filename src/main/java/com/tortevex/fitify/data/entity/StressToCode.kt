/*
 * Maps a Stress entry to its integer code, the key StressFromCode matches on.
 */
package com.tortevex.fitify.data.entity

internal object StressToCode : Function1<UserProfile.Stress, Int> {
  override operator fun invoke(value: UserProfile.Stress): Int = value.code
}
