/*
 * Exposes Fitness's code property as a function from Fitness to its integer code.
 */
package com.tortevex.fitify.data.entity

val FitnessCodeSelector: (UserProfile.Fitness) -> Int = UserProfile.Fitness::code
