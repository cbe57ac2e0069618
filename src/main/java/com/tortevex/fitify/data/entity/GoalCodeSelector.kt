/*
 * Exposes Goal's code property as a function from Goal to its integer code.
 */
package com.tortevex.fitify.data.entity

val GoalCodeSelector: (UserProfile.Goal) -> Int = UserProfile.Goal::code
