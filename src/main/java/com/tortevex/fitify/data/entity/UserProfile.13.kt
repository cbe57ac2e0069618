package com.tortevex.fitify.data.entity

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import com.tortevex.fitify.serialization.EnumAsNullableIntSerializer
import com.tortevex.fitify.serialization.EnumAsNullableStringSerializer
import com.tortevex.fitify.serialization.nonNullArraySerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class UserProfile(
    @PrimaryKey val userId: Long,
    val gender: Gender? = null,
    val age: Int? = null,
    val weight: Float? = null,
    val weightGoal: Int? = null,

    val exerciseStartTime: Int? = null,

    // -----------------------------------------------------------------------------------------
    // Onboarding answers

    // environment
    @ColumnInfo(name = "availableEquipment")
    private val internalAvailableEquipment: IntArray? = null,

    // training
    val workoutEnvironment: WorkoutEnvironment? = null,

    private val previousExperience: PreviousExperience? = null,
    private val trainingFrequency: Int? = null,
    val trainedMonthBefore: Boolean? = null,
    private val personalTrainer: Boolean? = null,

    // goals
    private val commonGoal: Int? = null,
    val yogaGoal: YogaGoal? = null,

    @ColumnInfo(name = "goals")
    private val internalGoals: Array<YogaGoal>? = null,

    val forFamily: Boolean? = null,
    val shouldMove: Boolean? = null,
    val goalBehaviour: GoalBehaviour? = null,

    private val planPace: PlanPace? = null,

    val motivation: MotivationLevel? = null,
    val problemAreas: Array<ProblemArea>? = null,

    // lifestyle
    val statistics: Statistics?,
    val stress: Stress? = null,
    val waterDrinking: Boolean? = null,
    val alcohol: Boolean? = null,
    val smoking: Boolean? = null,

    val caredAboutBodyPosture: Boolean? = null,
    val gotUpAfterDesk: Boolean? = null,

    @ColumnInfo(name = "concerns")
    val internalConcerns: Array<Concern>? = null
) : java.io.Serializable {
    
    interface CommonGoal {
        /**
         * Lets goal types answer whether they aim at weight loss without the caller checking
         * specific constants.
         */
        fun isLoseWeight(): Boolean
    }

    @Serializable(with = Stress.Serializer::class)
    enum class Stress(private val code: Int) {
        DAILY(1),
        WEEKLY(2),
        NOT_MUCH(3);

        internal object Serializer :
            EnumAsNullableIntSerializer<Stress>("Stress?", Stress::code, {
                /**
                 * An unknown code yields null rather than an exception, so a value from a newer
                 * format reads as absent.
                 */
                entries.find { v -> v.code == it }
            })
    }

    /**
     * Status of the motivation levels of goal execution on scale 1-3
     */
    @Serializable(with = MotivationLevel.Serializer::class)
    enum class MotivationLevel(private val code: Int) {
        NOT_MUCH(1),
        /**
         * Stored value is the code, so MOTIVATED round-trips as 2; reordering these constants is
         * safe, but changing a code breaks values already stored.
         */
        MOTIVATED(2),
        VERY_MOTIVATED(3);

        internal object Serializer :
            EnumAsNullableIntSerializer<MotivationLevel>(
                "MotivationLevel?",
                MotivationLevel::code,
                { entries.find { v -> v.code == it } })
    }

    /**
     * How much time a user plans to invest in his goal achievement?
     * FAST is the fastest way to the goal
     * SLOW is the slowest way to the goal
     * NORMAL is the normal way to the goal
     */
    @Serializable(with = PlanPace.Serializer::class)
    enum class PlanPace(val code: Int) {
        /**
         * 0 maps to UNKNOWN, not null; only codes outside 0..3 decode to null.
         */
        UNKNOWN(0),
        FAST(1),
        SLOW(2),
        NORMAL(3);

        internal object Serializer :
            EnumAsNullableIntSerializer<PlanPace>(
                "PlanPace?",
                PlanPace::code,
                { entries.find { v -> v.code == it } })
    }

    /**
     * What is the user's workout experience?
     */
    @Serializable(with = PreviousExperience.Serializer::class)
    enum class PreviousExperience(private val code: Int) {
        /**
         * Code 0 is a real constant here, so a stored 0 decodes to UNKNOWN instead of null; a code
         * with no matching constant still decodes to null.
         */
        UNKNOWN(0),
        WORKOUT_REGULARLY(1),
        MORE_THAN_YEAR_AGO(2),
        LESS_THAN_YEAR_AGO(3),
        NO_EXPERIENCE(4);

        internal object Serializer :
            EnumAsNullableIntSerializer<PreviousExperience>("PreviousExperience?",
                PreviousExperience::code,
                { PreviousExperience.values().find { v -> v.code == it } })
    }

    /**
     *  Which problem areas user wants to improve
     */
    @Serializable
    enum class ProblemArea { ARMS, CHEST, BELLY, THIGHS, BUTT }

    enum class YogaGoal(private val code: String) : CommonGoal {
        REDUCE_BACK_PAIN("reduce_backpain"),
        REDUCE_STRESS("reduce_stress"),
        GET_MORE_FLEXIBLE("flexibility"),
        LOSE_WEIGHT("lose_weight"),
        GET_MORE_FOCUSED("focus"),
        GET_MORE_ENERGY("energy"),
        BURN_FAT("burn_fat"),
        BOOST_LIBIDO("libido"),
        GET_STRONGER("strength");

        /**
         * Both LOSE_WEIGHT and BURN_FAT count as weight loss; any new goal of that kind has to be
         * added to this list.
         */
        override fun isLoseWeight() =
            listOf(LOSE_WEIGHT, BURN_FAT).contains(this)

        /**
         * Encodes the lowercase code string, so GET_MORE_FLEXIBLE is written as "flexibility";
         * renaming a constant is safe, renaming its code is not.
         */
        object Serializer : EnumAsNullableStringSerializer<YogaGoal>("YogaGoal?",
            { it.code }, { code -> values().find { it.code == code } })

        /**
         * Wraps the element serializer so a list of goals is encoded as an array of code strings
         * with no null elements.
         */
        object ArraySerializer : KSerializer<Array<YogaGoal>> {
            private val delegate = nonNullArraySerializer(Serializer)
            override val descriptor: SerialDescriptor get() = delegate.descriptor
            override fun serialize(encoder: Encoder, value: Array<YogaGoal>) {
                delegate.serialize(encoder, value)
            }

            override fun deserialize(decoder: Decoder): Array<YogaGoal> {
                return delegate.deserialize(decoder)
            }
        }
    }
    /**
     * Which workout environment does user have?
     */
    enum class WorkoutEnvironment(val code: Int) {
        GYM(1),
        /**
         * Codes are not in declaration order: HOME is 0 and GYM is 1. Always go through code or
         * from(), never ordinal, when mapping stored values.
         */
        HOME(0),
        STUDIO_CLASSES(2),
        OUTDOORS(3);

        companion object {
            /**
             * Returns null for an unknown code, so the nullable serializer turns unexpected input
             * into a missing value instead of failing.
             */
            internal fun from(value: Int): WorkoutEnvironment? =
                values().find { it.code == value }
        }

        private object Serializer :
            EnumAsNullableIntSerializer<WorkoutEnvironment>("WorkoutEnvironment?",
                WorkoutEnvironment::code, WorkoutEnvironment::from)

        /**
         * Builds on the private element serializer, so outside code can only reach per-element
         * encoding through this array form.
         */
        object ArraySerializer : KSerializer<Array<WorkoutEnvironment>> {
            private val delegate = nonNullArraySerializer(Serializer)
            override val descriptor: SerialDescriptor get() = delegate.descriptor
            override fun serialize(encoder: Encoder, value: Array<WorkoutEnvironment>) {
                delegate.serialize(encoder, value)
            }

            override fun deserialize(decoder: Decoder): Array<WorkoutEnvironment> {
                return delegate.deserialize(decoder)
            }
        }
    }

    @Serializable(with = TypicalDay.Serializer::class)
    enum class TypicalDay(val code: Int) {
        UNKNOWN(0),
        SEATED(1),
        ON_FOOT(2),
        ACTIVE(3),
        INACTIVE(4);

        internal object Serializer :
            EnumAsNullableIntSerializer<TypicalDay>(
                "TypicalDay",
                TypicalDay::code, {
                    TypicalDay.values().find { v -> v.code == it }
                })
    }
}
