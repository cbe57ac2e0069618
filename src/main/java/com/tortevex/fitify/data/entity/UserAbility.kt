/*
 * Holds three ability scores and converts them to and from a map keyed by each Ability's code.
 */
package com.tortevex.fitify.data.entity

class UserAbility(var strength: Int, var cardio: Int, var flexibility: Int) {

    fun toDocument(): HashMap<String, Any> {
        return hashMapOf(
            Ability.STRENGTH.code to strength,
            Ability.CARDIO.code to cardio,
            Ability.FLEXIBILITY.code to flexibility
        )
    }

    companion object {
        const val DEFAULT_ABILITY = 50

        /**
         * A null map gives all three scores the default.
         */
        fun fromDocument(data: Map<*, *>?): UserAbility {
            return UserAbility(
                parseAbility(data, Ability.STRENGTH.code),
                parseAbility(data, Ability.CARDIO.code),
                parseAbility(data, Ability.FLEXIBILITY.code)
            )
        }

        private fun parseAbility(data: Map<*, *>?, code: String): Int {
            // Stored numbers must be Long or absent. A missing map or key yields 50, while a value
            // of another type, such as Int or Double, makes the cast throw.
            return (data?.get(code) as Long?)?.toInt() ?: DEFAULT_ABILITY
        }
    }
}
