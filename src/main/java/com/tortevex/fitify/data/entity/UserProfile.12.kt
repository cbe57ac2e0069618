package com.tortevex.fitify.data.entity

import com.tortevex.fitify.serialization.EnumAsNullableIntSerializer
import com.tortevex.fitify.serialization.EnumAsNullableStringSerializer
import com.tortevex.fitify.serialization.EnumAsStringSerializer
import com.tortevex.fitify.serialization.nonNullArraySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Serialized with kotlinx.serialization and also implements java.io.Serializable, so it can be
 * passed wherever a Java-serializable value is required.
 */
@Serializable
data class UserProfile(
    val gender: Gender?,
    @Serializable(with = KneePain.Serializer::class)
    val maxImpact: KneePain?,
) : java.io.Serializable {

    @Serializable(with = HcMotivation.Serializer::class)
    enum class HcMotivation {
        IMPROVE_HEALTH,
        LOOK_BETTER_CONFIDENCE,
        ENERGIZED_PRODUCTIVE,
        WELLBEING,
        FEEL_BETTER,
        OTHER;

        /**
         * The wire code is the lowercase constant name, so renaming a constant changes the stored
         * value and breaks decoding of existing data.
         */
        val code = name.lowercase()

        /**
         * Decoding uses first, which throws NoSuchElementException on a code with no matching
         * constant, unlike the nullable serializers below.
         */
        object Serializer : EnumAsStringSerializer<HcMotivation>(
            "HcMotivation",
            { it.code },
            { HcMotivation.entries.first { entry -> entry.code == it } }
        )
    }

    @Serializable(with = HcGoals.Serializer::class)
    enum class HcGoals {
        LOSE_WEIGHT,
        GET_TONED,
        GET_ACTIVE,
        FEEL_BETTER,
        ENHANCE_MOBILITY,
        BUILD_STRENGTH,
        SPORTS_PERFORMANCE,
        RECOVERY_INJURY,
        OTHER;

        val code = name.lowercase()

        object Serializer : EnumAsStringSerializer<HcGoals>(
            "HcGoals",
            { it.code },
            { HcGoals.entries.first { entry -> entry.code == it } }
        )
    }

    /**
     * Carries no class-level serializer, so properties of this type must name ArraySerializer
     * explicitly.
     */
    enum class HcCoachingStyle {
        HIGH_ENERGY,
        TOUGH_CHALLENGING,
        ANALYTICAL_RESULTORIENTED,
        ALWAYS_FUN,
        CALM_POSITIVE,
        DIRECT_LOWTOUCH,
        CUSTOMIZE_TRAINING;

        val code = name.lowercase()

        /**
         * Private element serializer, reachable only through ArraySerializer; unknown codes decode
         * to null here instead of failing.
         */
        private object Serializer : EnumAsNullableStringSerializer<HcCoachingStyle>(
            "HcCoachingStyle?",
            { it.code },
            { HcCoachingStyle.entries.firstOrNull { entry -> entry.code == it } }
        )

        /**
         * Wraps the nullable element serializer so the property type stays a non-null Array of
         * HcCoachingStyle.
         */
        object ArraySerializer : KSerializer<Array<HcCoachingStyle>> by nonNullArraySerializer(Serializer)
    }

    enum class HcCoachSkillFocus {
        WEIGHT_MANAGEMENT,
        EATING_HEALTHIER,
        GENERAL_HEALTH,
        STRENGTH_TRAINING,
        INJURY_PREVENTION,
        SENIOR_FITNESS,
        PRENATAL_POSTPARTUM,
        SPORT_PSYCHOLOGY,
        MENTALWELLNESS_LIFECOACHING;

        val code = name.lowercase()

        private object Serializer : EnumAsNullableStringSerializer<HcCoachSkillFocus>(
            "HcCoachSkillFocus?",
            { it.code },
            { HcCoachSkillFocus.entries.firstOrNull { entry -> entry.code == it } }
        )

        object ArraySerializer : KSerializer<Array<HcCoachSkillFocus>>
                by nonNullArraySerializer(Serializer)
    }

    @Serializable(with = LifeEvent.Serializer::class)
    enum class LifeEvent {
        WEDDING,
        VACATION,
        SPORTS,
        BIRTHDAY,
        REUNION,
        FAMILY_GATHERING,
        ANNIVERSARY,
        OTHER,
        NO_EVENT;

        companion object {
            /**
             * Returns null for an unknown code, which the Serializer passes through as a missing
             * value.
             */
            internal fun from(code: String): LifeEvent? = entries.firstOrNull { it.code == code }
        }

        val code = name.lowercase()

        object Serializer : EnumAsNullableStringSerializer<LifeEvent>(
            "LifeEvent?",
            { it.code },
            Companion::from
        )
    }

    @Serializable(with = LifeEventPeriod.Serializer::class)
    enum class LifeEventPeriod(val code: String) {
        /**
         * Codes are written explicitly because some start with a digit, such as "3_months_less",
         * which cannot be derived from the constant name.
         */
        NOT_SURE("not_sure"),
        MONTH_LESS("month_less"),
        THREE_MONTHS_LESS("3_months_less"),
        SIX_MONTHS_LESS("6_months_less"),
        SIX_MONTHS_MORE("6_months_more");

        companion object {
            /**
             * Unknown codes map to null rather than throwing, so unrecognised server values decode
             * as an absent period.
             */
            internal fun from(code: String): LifeEventPeriod? = entries.firstOrNull { it.code == code }
        }

        object Serializer : EnumAsNullableStringSerializer<LifeEventPeriod>(
            "LifeEventPeriod?",
            { it.code },
            Companion::from
        )
    }

    @Serializable(with = HcFailReason.Serializer::class)
    enum class HcFailReason {
        DIDNOT_ENJOY,
        DIDNOT_FIT,
        LOST_MOTIVATION,
        NO_CHALLENGE,
        TOO_BUSY,
        LACK_OF_SUPPORT,
        OTHER;

        val code = name.lowercase()

        object Serializer : EnumAsStringSerializer<HcFailReason>(
            "HcFailReason",
            { it.code },
            { HcFailReason.entries.first { entry -> entry.code == it } }
        )
    }

    @Serializable(with = HcWorkoutEnvironment.Serializer::class)
    enum class HcWorkoutEnvironment {
        GYM,
        HOME,
        STUDIO_CLASSES,
        OUTDOORS,
        OTHER;

        val code = name.lowercase()

        object Serializer : EnumAsStringSerializer<HcWorkoutEnvironment>(
            "HcWorkoutEnvironment",
            { it.code },
            { HcWorkoutEnvironment.entries.first { entry -> entry.code == it } }
        )
    }


    /**
     * Encoded as an Int code rather than a name; lower codes mean less impact is tolerated
     * (SERIOUS 0, MILD 1, NO 2).
     */
    @Serializable(with = KneePain.Serializer::class)
    enum class KneePain(private val code: Int) {
        NO(2),
        /**
         * Encodes as 2, the same code as NO, so a saved YES_UNSPECIFIED reads back as NO.
         */
        YES_UNSPECIFIED(2),
        MILD(1),
        SERIOUS(0);

        fun getCode(): Int {
            return code
        }

        companion object {
            // YES_UNSPECIFIED shares its code with NO, so it is never picked when decoding
            fun from(maxImpact: Int): KneePain? =
                (entries - YES_UNSPECIFIED).firstOrNull { it.code == maxImpact }
        }

        object Serializer : EnumAsNullableIntSerializer<KneePain>(
            "KneePain?",
            { it.code },
            Companion::from,
        )
    }

    enum class Motivation {
        FEEL_CONFIDENT,
        BE_ACTIVE,
        IMPROVE_SLEEP,
        FEEL_HAPPY,
        BOOST_IMMUNITY,
        BOOST_ENERGY;

        val code = name.lowercase()

        private object Serializer : EnumAsNullableStringSerializer<Motivation>(
            "Motivation?",
            { it.code },
            { Motivation.entries.firstOrNull { entry -> entry.code == it } }
        )

        object ArraySerializer : KSerializer<Array<Motivation>> by nonNullArraySerializer(Serializer)
    }
}
