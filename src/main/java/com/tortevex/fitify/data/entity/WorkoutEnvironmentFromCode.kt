/*
 * Wraps the companion's from lookup as an Int-to-nullable WorkoutEnvironment function, usable
 * wherever a Function1 is expected.
 */
package com.tortevex.fitify.data.entity

internal class WorkoutEnvironmentFromCode(private val receiver:
    UserProfile.WorkoutEnvironment.Companion): Function1<Int, UserProfile.WorkoutEnvironment?>  {
  override operator fun invoke(value: Int): UserProfile.WorkoutEnvironment? = receiver.from(value)
}
