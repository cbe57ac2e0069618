/*
 * Maps a MotivationLevel to its integer code, the key MotivationLevelFromCode matches on.
 */
package com.tortevex.fitify.data.entity

internal object MotivationLevelToCode : Function1<UserProfile.MotivationLevel, Int> {
  override operator fun invoke(value: UserProfile.MotivationLevel): Int = value.code
}
