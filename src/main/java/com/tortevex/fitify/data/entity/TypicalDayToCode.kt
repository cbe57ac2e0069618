/*
 * Maps a TypicalDay to its integer code, the key TypicalDayFromCode matches on.
 */
package com.tortevex.fitify.data.entity

internal object TypicalDayToCode : Function1<UserProfile.TypicalDay, Int> {
  override operator fun invoke(value: UserProfile.TypicalDay): Int = value.code
}
