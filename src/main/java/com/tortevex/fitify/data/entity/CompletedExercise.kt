/*
 * Describes one finished exercise for kotlinx serialization. SerialName maps the properties to
 * snake_case keys, and the timestamp is converted by a custom Instant serializer. The instances
 * list holds the sets that were performed.
 */
package com.tortevex.fitify.data.entity

import com.tortevex.fitify.serialization.TimestampInstantSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompletedExercise(
    @Serializable(with = TimestampInstantSerializer::class)
    val timestamp: Instant?,
    @SerialName("reps_based")
    val isRepsBased: Boolean?,
    val note: String?,
    @SerialName("effort_type")
    val effortType: EffortType?,
    @SerialName("volume_type")
    val volume: VolumeType?,
    val instances: List<Instance>,
    val position: Int?
) {
    /**
     * Each instance stores a planned value next to the actual value for weight, duration, distance
     * and reps, plus its round number.
     */
    @Serializable
    data class Instance(
        val weight: Double?,
        @SerialName("actual_weight")
        val actualWeight: Double?,
        val duration: Int?,
        @SerialName("actual_duration")
        val actualDuration: Int?,
        val distance: Double?,
        @SerialName("actual_distance")
        val actualDistance: Double?,
        val reps: Int?,
        @SerialName("actual_reps")
        val actualReps: Int?,
        val round: Int?
    )
}
