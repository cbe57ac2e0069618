/*
 * Holds a position in a plan as an immutable value, stored in and read from a map. Every step
 * returns a new copy.
 */
package com.tortevex.fitify.data.entity

data class PlanProgress(
    val code: String? = null,
    val week: Int = 0,
    val weekDay: Int = 0,
    val planId: Int = 0,
    val planDay: Int = 0
) {

    companion object {
        private const val KEY_CODE = "code"
        private const val KEY_WEEK = "week"
        private const val KEY_WEEK_DAY = "week_day"
        private const val KEY_PLAN_ID = "plan_id"
        private const val KEY_PLAN_DAY = "plan_day"

        /**
         * Numbers are read only if they are Long, and anything missing or of another type becomes
         * 0. A code that is present but not a String makes the cast throw.
         */
        fun fromDocument(doc: Map<*, *>) : PlanProgress {
            val code = doc[KEY_CODE] as String?
            val week = (doc[KEY_WEEK] as? Long)?.toInt() ?: 0
            val weekDay = (doc[KEY_WEEK_DAY] as? Long)?.toInt() ?: 0
            val planId = (doc[KEY_PLAN_ID] as? Long)?.toInt() ?: 0
            val planDay = (doc[KEY_PLAN_DAY] as? Long)?.toInt() ?: 0
            return PlanProgress(code, week, weekDay, planId, planDay)
        }
    }

    /**
     * Writes the numbers as Int values under the same keys that fromDocument reads.
     */
    fun toDocument() = mapOf(
            KEY_CODE to code,
            KEY_WEEK to week,
            KEY_WEEK_DAY to weekDay,
            KEY_PLAN_ID to planId,
            KEY_PLAN_DAY to planDay
    )

    /**
     * Adds the workouts left in the week to planDay. For example, weekDay 2, planDay 10 and 4
     * workouts per week give week+1, weekDay 0 and planDay 12.
     */
    fun finishWeek(workoutsPerWeek: Int): PlanProgress {
        return PlanProgress(code, week + 1, 0, planId, planDay + (workoutsPerWeek - weekDay))
    }

    fun finishDay(): PlanProgress {
        return PlanProgress(code, week, weekDay + 1, planId, planDay + 1)
    }

    fun resetPlan(): PlanProgress {
        // Clears the code and all counters but keeps planId.
        return PlanProgress(null, 0, 0, planId, 0)
    }

    fun startPlan(code: String): PlanProgress {
        // Starts at week 0, day 0 with planId raised by one, for example from 3 to 4.
        return PlanProgress(code, 0, 0, planId + 1, 0)
    }
}
