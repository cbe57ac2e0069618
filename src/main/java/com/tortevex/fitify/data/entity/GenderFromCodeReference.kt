/*
 * Exposes Gender's companion from function as a lookup from string to Gender.
 */
package com.tortevex.fitify.data.entity

val GenderFromCodeReference: (String) -> UserProfile.Gender = UserProfile.Gender.Companion::from
