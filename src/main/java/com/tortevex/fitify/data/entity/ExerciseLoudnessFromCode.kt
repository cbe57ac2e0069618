/*
 * Returns the first ExerciseLoudness whose code equals the given integer, or null when none
 * matches.
 */
package com.tortevex.fitify.data.entity

val ExerciseLoudnessFromCode: (Int) -> UserProfile.ExerciseLoudness? = { code ->
    UserProfile.ExerciseLoudness.entries.find {
        it.code == code
    }
}
