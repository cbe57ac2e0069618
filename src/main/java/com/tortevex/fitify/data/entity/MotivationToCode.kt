/*
 * Maps a Motivation to its string code, the key MotivationFromCode matches on.
 */
package com.tortevex.fitify.data.entity

internal object MotivationToCode : Function1<UserProfile.Motivation, String> {
  override operator fun invoke(value: UserProfile.Motivation): String = value.code
}
