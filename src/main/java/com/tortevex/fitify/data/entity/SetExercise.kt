/*
 * Wraps an Exercise with set-specific difficulty, order and suitability scores for four body
 * parts. Category picks the part with the highest positive score, and suitability returns that
 * part's score, or the constructor's base value when none is positive. Skill limits defer to the
 * exercise unless overridden.
 */
package com.tortevex.fitify.data.entity

class SetExercise(
        val exercise: Exercise,
        suitability: Int,
        val difficulty: Int,
        val order: Int = 0,
        val suitabilityLowerBody: Int = 0,
        val suitabilityAbsCore: Int = 0,
        val suitabilityBack: Int = 0,
        val suitabilityUpperBody: Int = 0,
        private val skillRequiredRaw: Int = -1,
        private val skillMaxRaw: Int = -1
) {
    // Fallback used when no body-part category applies
    private val baseSuitability: Int = suitability

    var duration: Int = 0
        set(value) {
            field = value
        }

    val suitability: Int
        get() = when (category) {
            Category.LOWERBODY -> suitabilityLowerBody
            Category.ABSCORE -> suitabilityAbsCore
            Category.BACK -> suitabilityBack
            Category.UPPERBODY -> suitabilityUpperBody
            else -> baseSuitability
        }

    /**
     * -1 means no override; any other value, 0 included, wins. getSkillMax follows the same rule.
     */
    fun getSkillRequired(): Int = if (skillRequiredRaw == -1) exercise.skillRequired else skillRequiredRaw

    fun getSkillMax(): Int = if (skillMaxRaw == -1) exercise.skillMax else skillMaxRaw

    /**
     * Checks run in declared order with strict greater-than, so ties keep the earlier part: lower
     * 3, abs 5, back 5, upper 0 gives ABSCORE; all zero or negative gives null.
     */
    val category: Category?
        get() {
            var category: Category? = null
            var max = 0
            if (suitabilityLowerBody > max) {
                max = suitabilityLowerBody
                category = Category.LOWERBODY
            }
            if (suitabilityAbsCore > max) {
                max = suitabilityAbsCore
                category = Category.ABSCORE
            }
            if (suitabilityBack > max) {
                max = suitabilityBack
                category = Category.BACK
            }
            if (suitabilityUpperBody > max) {
                max = suitabilityUpperBody
                category = Category.UPPERBODY
            }
            return category
        }

    enum class Category {
        LOWERBODY,
        ABSCORE,
        BACK,
        UPPERBODY
    }
}
