/*
 * Returns the first Fitness whose code equals the given integer, or null when none matches.
 */
package com.tortevex.fitify.data.entity

val FitnessFromCode: (Int) -> UserProfile.Fitness? = { code ->
    UserProfile.Fitness.entries.find {
        it.code == code
    }
}
