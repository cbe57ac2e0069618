package com.tortevex.fitify.data.entity

/**
 * Wraps the companion's from lookup as a String-to-nullable LifeEventPeriod function value.
 */
internal class LifeEventPeriodFromCode(private val receiver: UserProfile.LifeEventPeriod.Companion): Function1<String, UserProfile.LifeEventPeriod?>  {
  override operator fun invoke(value: String): UserProfile.LifeEventPeriod? = receiver.from(value)
}
