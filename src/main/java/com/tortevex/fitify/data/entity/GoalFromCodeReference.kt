package com.tortevex.fitify.data.entity

/**
 * Inverse of the code selector, returning null for an integer no Goal has.
 */
val GoalFromCodeReference: (Int) -> UserProfile.Goal? = UserProfile.Goal.Companion::from
