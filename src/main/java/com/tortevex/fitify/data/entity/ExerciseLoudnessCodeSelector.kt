/*
 * Exposes ExerciseLoudness's code property as a function from ExerciseLoudness to its integer
 * code.
 */
package com.tortevex.fitify.data.entity

val ExerciseLoudnessCodeSelector: (UserProfile.ExerciseLoudness) -> Int = UserProfile.ExerciseLoudness::code
