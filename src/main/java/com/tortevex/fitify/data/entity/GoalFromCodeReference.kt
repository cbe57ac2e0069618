package com.tortevex.fitify.data.entity

/**
 * Inverse of the code selector, returning a non-null Goal for every integer.
 */
val GoalFromCodeReference: (Int) -> UserProfile.Goal = UserProfile.Goal.Companion::from
