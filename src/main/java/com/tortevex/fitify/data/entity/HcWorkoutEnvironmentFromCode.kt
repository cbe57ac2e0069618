/*
 * Resolves a string code to its HcWorkoutEnvironment entry by scanning all entries. Any
 * unrecognised code yields OTHER, so the result is never null.
 */
package com.tortevex.fitify.data.entity

private object HcWorkoutEnvironmentFromCode : (String) -> UserProfile.HcWorkoutEnvironment {
    override fun invoke(code: String): UserProfile.HcWorkoutEnvironment {
        return UserProfile.HcWorkoutEnvironment.entries.find { it.code == code } ?: UserProfile.HcWorkoutEnvironment.OTHER
    }
}
