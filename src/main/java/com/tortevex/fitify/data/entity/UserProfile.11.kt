package com.tortevex.fitify.data.entity

import com.tortevex.fitify.serialization.EnumAsNullableIntSerializer
import com.tortevex.fitify.serialization.EnumAsNullableStringSerializer
import com.tortevex.fitify.serialization.EnumAsStringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class UserProfile(
    val year: Int,
    val gender: Gender,
    val goal: Goal,
    val diet: Diet,
    val fitness: Fitness,
    val activityLevel: ActivityLevel,

    val injuries: Array<Injury> = emptyArray(),
    val injuryLevel: Int = 0,
    val measurements: Measurements? = null,

    val overviewStep: Int = 0,
    val fitnessStep: Int = 0,
    val nutritionStep: Int = 0,

    val workoutPerWeek: Int = 3,
    val excludeCardioAndCore: Boolean = false,
    val workoutDuration: Int = 30,
    val mealCount: Int = 3,
    val exerciseLoudness: ExerciseLoudness? = null,
    val lastDayOfWeek: Int? = null,
    val favoriteIngredients: Array<FavoriteIngredient> = emptyArray(),
    val excludedIngredients: Array<ExcludedIngredient> = emptyArray(),
    val cookingPreferences: Array<CookingPreference> = emptyArray()
) : java.io.Serializable {
    @Serializable(with = Goal.Serializer::class)
    enum class Goal(private val code: Int, val sortIndex: Int) : CommonGoal {
        UNKNOWN(0, 4),
        LOSE_FAT(1, 2),
        GET_FITTER(2, 3),
        GAIN_MUSCLE(3, 1);

        val codeString = name.lowercase()

        override fun isLoseWeight() = this == LOSE_FAT

        companion object {
            /**
             * Returns null for an unknown code; the serializer relies on that to decode an
             * unrecognised number as a null Goal rather than failing.
             */
            fun from(code: Int) = values().firstOrNull { it.code == code }
            /**
             * Unlike from(Int), an unmatched string falls back to UNKNOWN instead of null, e.g.
             * "lose_fat" gives LOSE_FAT and "cut" gives UNKNOWN.
             */
            fun fromString(code: String) = values().firstOrNull { it.codeString == code } ?: UNKNOWN
        }

        internal object Serializer : EnumAsNullableIntSerializer<Goal?>(
            "Goal?",
            { it.code },
            { Goal.from(it) })
    }

    interface CommonGoal {
        fun isLoseWeight(): Boolean
    }

    @Serializable(with = Gender.Serializer::class)
    enum class Gender(val position: Int) {
        UNKNOWN(4),
        MALE(2),
        FEMALE(1),
        NONBINARY(3);

        /**
         * Only the first letter is used, so no two constants may share an initial letter, or
         * from() would always pick the earlier one; e.g. MALE becomes "m" and NONBINARY "n".
         */
        val code = name.first().toString().lowercase()
        val fullCode = name.lowercase()

        fun isMale(): Boolean = this == MALE

        companion object {
            val BINARY_GENDERS = arrayOf(MALE, FEMALE)

            /**
             * Any string that matches no initial letter, including an empty one, decodes to
             * UNKNOWN, so unexpected input never fails.
             */
            fun from(code: String) = values().firstOrNull { it.code == code } ?: UNKNOWN
        }

        internal object Serializer : EnumAsStringSerializer<Gender>("Gender", { it.code }, { Gender.from(it) })
    }

    @Serializable(with = Fitness.Serializer::class)
    enum class Fitness(private val code: Int) {
        UNKNOWN(0),
        NOT_VERY_FIT(1),
        FIT(2),
        VERY_FIT(3);

        companion object

        /**
         * Decoding indexes values() by position, so each code must equal its ordinal; reordering
         * or inserting a constant changes what stored numbers map to, and an out-of-range number
         * throws instead of yielding null.
         */
        object Serializer : EnumAsNullableIntSerializer<Fitness>("Fitness?", { it.code }, { Fitness.values()[it] })
    }

    @Serializable(with = ExerciseLoudness.Serializer::class)
    enum class ExerciseLoudness(private val code: Int) {
        ANY(0),
        LIMITED(1),
        EXCLUDED(2);

        val doesImplyQuietWorkout get() = this == LIMITED || this == EXCLUDED

        companion object

        /**
         * Same ordinal rule as Fitness: ANY, LIMITED and EXCLUDED must stay at positions 0, 1 and
         * 2 for stored codes to decode, and any other number throws.
         */
        object Serializer : EnumAsNullableIntSerializer<ExerciseLoudness>(
            "ExerciseLoudness?",
            { it.code },
            { ExerciseLoudness.values()[it] })
    }

    enum class CookingPreference() {
        FAST,
        EASY,
        INEXPENSIVE,
        TO_GO,
        FOODIE;

        val code = name.lowercase()

        private object Serializer : EnumAsNullableStringSerializer<CookingPreference>(
            "CookingPreference?",
            { it?.code },
            { value ->
                value?.let { s -> CookingPreference.values().firstOrNull { it.code == s } }
            })

        object ArraySerializer : KSerializer<Array<CookingPreference>> {
            // Elements go through the nullable string serializer; nonNullArraySerializer wraps it
            // to produce an array of non-null values, so names that decode to null do not appear
            // as null entries.
            private val delegate = nonNullArraySerializer(Serializer)

            override val descriptor get() = delegate.descriptor

            override fun serialize(encoder: Encoder, value: Array<CookingPreference>) =
                delegate.serialize(encoder, value)

            override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
        }
    }

    enum class FavoriteIngredient {
        BROCCOLI,
        MUSHROOMS,
        PEAS,
        ZUCCHINI,
        SWEET_POTATO,
        TOMATO,
        SPINACH,
        PEPPER;

        val code = name.lowercase()

        private object Serializer :
            EnumAsNullableStringSerializer<FavoriteIngredient>("FavoriteIngredient?",
                { it?.code },
                {
                    // An unrecognised name yields null instead of throwing.
                    it?.let { values().firstOrNull { fi -> fi.code == it } }
                })

        object ArraySerializer : KSerializer<Array<FavoriteIngredient>> {
            private val delegate = nonNullArraySerializer(Serializer)

            override val descriptor get() = delegate.descriptor

            override fun serialize(encoder: Encoder, value: Array<FavoriteIngredient>) =
                delegate.serialize(encoder, value)

            override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
        }
    }

    enum class ExcludedIngredient {
        DAIRY,
        GLUTEN,
        EGGS,
        FISH,
        NUTS;

        val code = name.lowercase()

        companion object {
            fun from(code: String): ExcludedIngredient? {
                // Input is lowercased before comparing, so "DAIRY" and "dairy" both match; an
                // unknown name gives null.
                return values().firstOrNull { it.code == code.lowercase() }
            }
        }

        private object Serializer : EnumAsNullableStringSerializer<ExcludedIngredient?>(
            "ExcludedIngredient?",
            { it?.code },
            { it?.let { ExcludedIngredient.from(it) } })

        object ArraySerializer : KSerializer<Array<ExcludedIngredient>> {
            private val delegate = nonNullArraySerializer(Serializer)

            override val descriptor get() = delegate.descriptor

            override fun serialize(encoder: Encoder, value: Array<ExcludedIngredient>) =
                delegate.serialize(encoder, value)

            override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
        }
    }

    @Serializable(with = Diet.Serializer::class)
    enum class Diet(val code: String) {
        NO_DIET("none"),
        VEGETARIAN("vegetarian"),
        VEGAN("vegan"),
        PESCETARIAN("pescetarian");

        /**
         * Each diet maps to ingredients it rules out; PESCETARIAN excludes nothing from this list,
         * since fish is allowed.
         */
        fun excludedIngredients(): Array<ExcludedIngredient> = when (this) {
            NO_DIET, PESCETARIAN -> emptyArray()
            VEGETARIAN -> arrayOf(ExcludedIngredient.FISH)
            VEGAN -> arrayOf(ExcludedIngredient.DAIRY, ExcludedIngredient.EGGS, ExcludedIngredient.FISH)
        }

        companion object {
            /**
             * Matching ignores case, and an unknown string falls back to NO_DIET rather than
             * failing.
             */
            fun from(code: String) = values().firstOrNull { it.code == code.lowercase() } ?: NO_DIET
        }

        object Serializer : EnumAsStringSerializer<Diet>(
            "Diet",
            { it.code },
            { Diet.from(it) }
        )
    }

    /**
     * Core answers come from user and are forced non-null in build(), while the other settings
     * start at the same defaults as the UserProfile constructor.
     */
    class Builder(private val user: User) {

        private var measurements: Measurements? = null
        private var overviewStep: Int = 0
        private var fitnessStep: Int = 0
        private var nutritionStep: Int = 0
        private var workoutPerWeek: Int = 3
        private var excludeCardioAndCore: Boolean = false
        private var workoutDuration: Int = 30
        private var exerciseLoudness: ExerciseLoudness? = null
        private var mealCount: Int = 3
        private var lastDayOfWeek: Int? = null
        private var favoriteIngredients: Array<FavoriteIngredient> = emptyArray()
        private var excludedIngredients: Array<ExcludedIngredient> = emptyArray()
        private var cookingPreferences: Array<CookingPreference> = emptyArray()
        private var diet: Diet? = null

        fun setMeasurements(measurements: Measurements) = apply { this.measurements = measurements }
        fun setOverviewStep(overviewStep: Int) = apply { this.overviewStep = overviewStep }
        fun setFitnessStep(fitnessStep: Int) = apply { this.fitnessStep = fitnessStep }
        fun setNutritionStep(nutritionStep: Int) = apply { this.nutritionStep = nutritionStep }
        fun setWorkoutPerWeek(workoutPerWeek: Int) = apply { this.workoutPerWeek = workoutPerWeek }
        fun setExcludeCardioAndCore(exclude: Boolean) = apply { this.excludeCardioAndCore = exclude }
        fun setWorkoutDuration(workoutDuration: Int) = apply { this.workoutDuration = workoutDuration }
        fun setExerciseLoudness(exerciseLoudness: ExerciseLoudness?) =
            apply { this.exerciseLoudness = exerciseLoudness }

        fun setMealCount(mealCount: Int) = apply { this.mealCount = mealCount }
        fun setLastDayOfWeek(lastDayOfWeek: Int?) = apply { this.lastDayOfWeek = lastDayOfWeek }
        fun setFavoriteIngredients(favors: Array<FavoriteIngredient>) =
            apply { this.favoriteIngredients = favors }

        fun setExcludedIngredients(excluded: Array<ExcludedIngredient>) =
            apply { this.excludedIngredients = excluded }

        fun setCookingPreferences(prefs: Array<CookingPreference>) =
            apply { this.cookingPreferences = prefs }

        fun setDiet(diet: Diet?) = apply { this.diet = diet }

        fun build() = UserProfile(
            year = user.year!!,
            gender = user.gender!!,
            goal = user.goal!!,
            diet = diet ?: Diet.NO_DIET,
            fitness = user.fitness!!,
            activityLevel = user.activityLevel!!,
            injuries = user.injuries,
            injuryLevel = user.injuryLevel,
            measurements = measurements,
            overviewStep = overviewStep,
            fitnessStep = fitnessStep,
            nutritionStep = nutritionStep,
            workoutPerWeek = workoutPerWeek,
            excludeCardioAndCore = excludeCardioAndCore,
            workoutDuration = workoutDuration,
            exerciseLoudness = exerciseLoudness,
            mealCount = mealCount,
            lastDayOfWeek = lastDayOfWeek,
            favoriteIngredients = favoriteIngredients,
            excludedIngredients = excludedIngredients,
            cookingPreferences = cookingPreferences
        )
    }
}
