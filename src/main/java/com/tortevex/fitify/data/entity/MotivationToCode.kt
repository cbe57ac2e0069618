package com.tortevex.fitify.data.entity

/**
 * Maps a motivation to the string code used when it is stored.
 */
internal object MotivationToCode : Function1<UserProfile.Motivation, String> {
  override operator fun invoke(it: UserProfile.Motivation): String = it.code
}
