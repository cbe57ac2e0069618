/*
 * Maps an HcWorkoutEnvironment entry to its string code, the counterpart of
 * HcWorkoutEnvironmentFromCode.
 */
package com.tortevex.fitify.data.entity

private object HcWorkoutEnvironmentCode : (UserProfile.HcWorkoutEnvironment) -> String {
    override fun invoke(value: UserProfile.HcWorkoutEnvironment) = value.code
}
