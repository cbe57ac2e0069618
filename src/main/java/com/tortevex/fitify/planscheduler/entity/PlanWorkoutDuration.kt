/*
 * Lists three plan workout durations, each with a from/to range and a title key, and converts them
 * to and from integers for kotlinx serialization through a nullable-int enum serializer.
 */
package com.tortevex.fitify.planscheduler.entity

import com.tortevex.fitify.serialization.EnumAsNullableIntSerializer
import kotlinx.serialization.Serializable

@Serializable(with = PlanWorkoutDuration.Serializer::class)
enum class PlanWorkoutDuration(private val code: Int, val from: Int, val to: Int, val titleResId: String) : WorkoutDuration {
    BRIEF(0, 10, 15, "plan_settings_duration_short"),
    MEDIUM(1, 15, 25, "plan_settings_duration_medium"),
    LENGTHY(2, 25, 40, "plan_settings_duration_long");

    // Serialized values are the code shifted by one
    fun serialize(): Int {
        return code + 1
    }

    companion object {
        // A serialized 0 maps to the first entry as well
        fun deserialize(code: Int) = enumValues<PlanWorkoutDuration>().first { it.code == (if (code == 0) 0 else code - 1) }
    }

    object Serializer :
        EnumAsNullableIntSerializer<PlanWorkoutDuration>(
            "PlanWorkoutDuration?",
            { it.serialize() },
            PlanWorkoutDuration.Companion::deserialize
        )
}
