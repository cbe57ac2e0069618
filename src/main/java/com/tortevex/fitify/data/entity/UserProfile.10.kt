package com.tortevex.fitify.data.entity

import com.tortevex.fitify.datetime.today
import com.tortevex.fitify.domain.formatter.WeightOperator
import com.tortevex.fitify.serialization.EnumAsNullableIntSerializer
import com.tortevex.fitify.serialization.EnumAsNullableStringSerializer
import com.tortevex.fitify.serialization.EnumAsStringSerializer
import com.tortevex.fitify.serialization.nonNullArraySerializer
import com.tortevex.fitify.util.roundTo
import dev.gitlive.firebase.decode
import kotlin.math.roundToInt
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class UserProfile(
    val unit: UnitSystem = UnitSystem.IMPERIAL,
) : java.io.Serializable {

    @Serializable(with = Commitment.Serializer::class)
    enum class Commitment(internal val code: Int) {
        UNKNOWN(0),
        MONTH(1),
        QUARTER(2),
        YEAR(3);

        object Serializer : EnumAsNullableIntSerializer<Commitment>(
            "Commitment?",
            { it.code },
            { value -> Commitment.entries.firstOrNull { it.code == value } }
        )
    }

    @Serializable(with = BodyType.Serializer::class)
    enum class BodyType(internal val code: Int) {
        UNKNOWN(0),
        SKINNY(1),
        IDEAL(2),
        FLABBY(3),
        HEAVIER(4);

        object Serializer : EnumAsNullableIntSerializer<BodyType>(
            "BodyType?",
            { it.code },
            { value -> BodyType.entries.firstOrNull { it.code == value } }
        )
    }

    @Serializable(with = BadHabit.Serializer::class)
    enum class BadHabit {
        UNKNOWN,
        SWEET,
        SUGARY_DRINKS,
        SLEEP,
        FASTFOOD,
        NIGHT_MEAL;

        /**
         * Stored codes are the lowercase enum names, so renaming an entry changes what is written
         * and breaks reading of stored values.
         */
        internal val code: String = name.lowercase()

        object Serializer : EnumAsStringSerializer<BadHabit>(
            "BadHabit?",
            { it.code },
            { value -> BadHabit.entries.firstOrNull { it.code == value } }
        )
    }

    enum class AiCoachCoachingStyle {
        ENERGY,
        TOUGH,
        ANALYTICAL,
        FUN,
        CALM_POSITIVE,
        DIRECT_LOW_TOUCH;

        val code: String = name.lowercase()

        object ArraySerializer : KSerializer<Array<AiCoachCoachingStyle>> {
            // Stored codes are the lowercase enum names, so renaming an entry breaks reading of
            // stored values.
            private val delegate = nonNullArraySerializer(Serializer)
            override val descriptor: SerialDescriptor get() = delegate.descriptor
            override fun deserialize(decoder: Decoder): Array<AiCoachCoachingStyle> {
                return delegate.deserialize(decoder)
            }

            override fun serialize(encoder: Encoder, value: Array<AiCoachCoachingStyle>) {
                delegate.serialize(encoder, value)
            }
        }

        private object Serializer : EnumAsNullableStringSerializer<AiCoachCoachingStyle>(
            "AiCoachCoachingStyle",
            { it.code },
            { value -> AiCoachCoachingStyle.entries.firstOrNull { it.code == value } }
        )
    }

    enum class AiCoachSkillsFocus {
        WEIGHT_LOSS,
        MUSCLE_STRENGTH,
        EATING_HEALTHIER,
        SLEEP_RECOVERY,
        MENTAL_WELLNESS_LIFE,
        LONGEVITY_BIO_HACKING,
        RUNNING_ENDURANCE,
        NUTRITION_SUPPLEMENT,
        GENERAL_FITNESS,
        SPORTS;

        val code: String = name.lowercase()

        object ArraySerializer : KSerializer<Array<AiCoachSkillsFocus>> {
            private val delegate = nonNullArraySerializer(Serializer)
            override val descriptor: SerialDescriptor get() = delegate.descriptor
            override fun deserialize(decoder: Decoder): Array<AiCoachSkillsFocus> {
                return delegate.deserialize(decoder)
            }

            override fun serialize(encoder: Encoder, value: Array<AiCoachSkillsFocus>) {
                delegate.serialize(encoder, value)
            }
        }

        private object Serializer : EnumAsNullableStringSerializer<AiCoachSkillsFocus>(
            "AiCoachSkillsFocus",
            { it.code },
            { value -> AiCoachSkillsFocus.entries.firstOrNull { it.code == value } }
        )
    }

    @Serializable(with = CoachGender.Serializer::class)
    enum class CoachGender {
        UNKNOWN,
        MALE,
        FEMALE;

        // Single lowercase letter: "u", "m" or "f"
        val code: String = name.first().toString().lowercase()

        object Serializer : EnumAsStringSerializer<CoachGender>(
            "CoachGender",
            { it.code },
            { value -> CoachGender.entries.firstOrNull { it.code == value } }
        )
    }

    interface CommonGoal {
        val isLoseWeight: Boolean
    }

    companion object {
        /**
         * Decodes the map with this class's serializer; any missing field falls back to its
         * default, so a missing unit gives IMPERIAL.
         */
        fun fromDocument(doc: Map<*, *>): UserProfile = decode(serializer(), doc)

        val highestValidBirthDayDate: LocalDate
            get() {
                val now = Clock.System.todayIn(TimeZone.currentSystemDefault())
                val year = now.year
                // The result is the last day of the year in which a person turns 13 in the current
                // year, so the whole birth year must be at least 13 years back. In 2025 it is
                // 2011-12-31.
                val minAge = 13
                return LocalDate(year, 1, 1)
                    .minus(minAge, DateTimeUnit.YEAR)
                    .minus(1, DateTimeUnit.DAY)
            }

        val lowestValidBirthdayDate: LocalDate
            get() {
                val now = Clock.System.todayIn(TimeZone.currentSystemDefault())
                val year = now.year
                val maxAge = 120
                // The first day of the year 120 years back, with no day subtracted, so in 2025 the
                // lowest valid birthday is 1905-01-01.
                return LocalDate(year, 1, 1)
                    .minus(maxAge, DateTimeUnit.YEAR)
            }

        fun validateHeight(value: Int, unit: UnitSystem): Boolean {
            return when (unit) {
                UnitSystem.IMPERIAL -> value in 20..110
                UnitSystem.METRIC -> value in 50..280
            }
        }

        fun validateHeightMax(value: Int, unit: UnitSystem): Boolean {
            return when (unit) {
                UnitSystem.IMPERIAL -> value <= 110
                UnitSystem.METRIC -> value <= 280
            }
        }

        fun validateWeight(value: Double, unit: UnitSystem): Boolean {
            return when (unit) {
                // Rounds before the range check, so 19.5 lb rounds to 20 and passes, while 1400.6
                // lb rounds to 1401 and fails.
                UnitSystem.IMPERIAL -> value.roundToInt() in 20..1400
                // Rounds to the nearest whole kg first, so 635.4 passes (rounds to 635) while
                // 635.5 fails (rounds to 636); the bound sits just below 636.
                UnitSystem.METRIC -> value.roundToInt() in 10..<636
            }
        }

        fun validateWeightMax(value: Double, unit: UnitSystem): Boolean {
            return when (unit) {
                // Checks only the upper bound, on the raw value with no rounding, so 1400.4 passes
                // here even though the full check also rounds.
                UnitSystem.IMPERIAL -> value <= 1400.0
                UnitSystem.METRIC -> value <= 635.0
            }
        }

        fun convertKgToLbs(kg: Double, decimals: Int = 2): Double {
            return WeightOperator.kgToLbs(kg).roundTo(decimals)
        }

        fun convertLbsToKg(lbs: Double, decimals: Int = 2): Double {
            return WeightOperator.lbsToKg(lbs).roundTo(decimals)
        }

        fun convertAgeToBirthday(age: Int): LocalDate =
            Clock.System.today().minus(age, DateTimeUnit.YEAR)

        fun convertBirthdayAgeTo(birthday: LocalDate): Int =
            Clock.System.today().year - birthday.year

        fun getLargePhotoUrl(photoUrl: String): String {
            return when {
                "googleusercontent" in photoUrl -> photoUrl.replace("s96-c", "s300-c")
                "facebook" in photoUrl -> "$photoUrl?height=300"
                else -> photoUrl
            }
        }

        fun validateAge(value: Int): Boolean {
            // Age limits differ by path: general entry accepts 10..120, while validateAgeForHc
            // requires 18..120.
            return value in 10..120
        }

        fun validateAgeForHc(value: Int): Boolean {
            return value in 18..120
        }
    }
}
