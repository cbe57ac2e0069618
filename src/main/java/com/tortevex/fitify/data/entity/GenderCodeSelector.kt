/*
 * Exposes Gender's code property as a function from Gender to its string code.
 */
package com.tortevex.fitify.data.entity

val GenderCodeSelector: (UserProfile.Gender) -> String = UserProfile.Gender::code
