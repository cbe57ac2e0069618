/*
 * Exposes Diet's code property as a function from Diet to its string code.
 */
package com.tortevex.fitify.data.entity

val DietCodeSelector: (UserProfile.Diet) -> String = UserProfile.Diet::code
