/*
 * Lists three ability kinds, each with a lowercase code such as "strength".
 */
package com.tortevex.fitify.data.entity

enum class Ability {
    STRENGTH, CARDIO, FLEXIBILITY;

    val code: String = name.lowercase()
}
