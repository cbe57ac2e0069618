/*
 * Returns the first TypicalDay whose integer code matches the input, or null if none does.
 */
package com.tortevex.fitify.data.entity

internal object TypicalDayFromCode : Function1<Int, UserProfile.TypicalDay?> {
  override operator fun invoke(code: Int): UserProfile.TypicalDay? =
      UserProfile.TypicalDay.entries.firstOrNull { it.code == code} 
}
