/*
 * Returns the first PlanPace whose integer code matches, or null if none does.
 */
package com.tortevex.fitify.data.entity

internal object PlanPaceFromCode : Function1<Int, UserProfile.PlanPace?> {
  override operator fun invoke(code: Int): UserProfile.PlanPace? =
      UserProfile.PlanPace.entries.firstOrNull { it.code == code} 
}
