/*
 * Maps a PlanPace to its integer code, the key PlanPaceFromCode matches on.
 */
package com.tortevex.fitify.data.entity

internal object PlanPaceToCode : Function1<UserProfile.PlanPace, Int> {
  override operator fun invoke(value: UserProfile.PlanPace): Int = value.code
}
