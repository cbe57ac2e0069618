/*
 * Exposes Diet's companion from function as a lookup from string to Diet.
 */
package com.tortevex.fitify.data.entity

val DietFromCodeReference: (String) -> UserProfile.Diet = UserProfile.Diet.Companion::from
