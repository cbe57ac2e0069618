/*
 * Records one exercise as completed in a session at a given instant, with an optional note,
 * per-instance snapshots and the set data grouped by kind. The Instances hierarchy separates
 * weighted from unweighted work and reps from duration or distance, and each variant stores its
 * own maxima and totals next to the raw instance list. Achievements are filled in afterwards, when
 * updateInstancesAchievements swaps in a copy of the instances that carries the new achievements
 * and leaves every other field as it was.
 */
package com.tortevex.fitify.exercise

import com.tortevex.fitify.data.entity.CompletedExercise
import com.tortevex.fitify.data.entity.UnitQuantity
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

data class ExerciseSnapshot(
    val timestamp: Instant,
    val note: String?,
    val instances: Instances,
    val instanceSnapshots: List<InstanceSnapshot>,
    val sessionId: String,
) {
    /**
     * Sealed at both levels, so a when over Instances is exhaustive once it covers the five leaf
     * classes: Weighted.Reps, Weighted.Duration, NonWeighted.Reps, NonWeighted.Duration and
     * NonWeighted.Distance.
     */
    sealed class Instances {

        internal abstract val data: List<CompletedExercise.Instance>

        // Number of sets, recomputed from the instance data on each access
        val size: Int
            get() = data.aggregateWith(ExerciseAggregators.setsCount)
        /**
         * Every leaf defaults this to a freshly built ExerciseAchievement until updateAchievements
         * supplies a real value.
         */
        abstract val achievements: ExerciseAchievement

        /**
         * Each leaf implements this with a data-class copy, so the receiver is never changed and
         * only the achievements field differs in the result.
         */
        internal abstract fun updateAchievements(achievements: ExerciseAchievement): Instances

        sealed class Weighted : Instances() {
            /**
             * Declared at this level so callers can read the top weight of either weighted variant
             * without checking which one it is.
             */
            abstract val maxWeight: UnitQuantity

            data class Reps(
                override val data: List<CompletedExercise.Instance>,
                override val achievements: ExerciseAchievement = ExerciseAchievement(),
                override val maxWeight: UnitQuantity,
                val maxReps: UnitQuantity,
                val totalReps: UnitQuantity,
                val maxStrength: UnitQuantity,
                val volume: UnitQuantity,
                val bestSet: UnitQuantity
            ) : Weighted() {
                override fun updateAchievements(achievements: ExerciseAchievement) =
                    copy(achievements = achievements)
            }

            data class Duration(
                override val data: List<CompletedExercise.Instance>,
                override val achievements: ExerciseAchievement = ExerciseAchievement(),
                override val maxWeight: UnitQuantity,
                val maxDuration: UnitQuantity,
                val totalDuration: UnitQuantity
            ) : Weighted() {
                override fun updateAchievements(achievements: ExerciseAchievement) =
                    copy(achievements = achievements)
            }
        }

        sealed class NonWeighted : Instances() {
            data class Reps(
                override val data: List<CompletedExercise.Instance>,
                override val achievements: ExerciseAchievement = ExerciseAchievement(),
                val maxReps: UnitQuantity,
                val totalReps: UnitQuantity,
                val maxStrength: UnitQuantity
            ) : NonWeighted() {
                override fun updateAchievements(achievements: ExerciseAchievement) =
                    copy(achievements = achievements)
            }

            data class Duration(
                override val data: List<CompletedExercise.Instance>,
                override val achievements: ExerciseAchievement = ExerciseAchievement(),
                val maxDuration: UnitQuantity,
                val totalDuration: UnitQuantity
            ) : NonWeighted() {
                override fun updateAchievements(achievements: ExerciseAchievement) =
                    copy(achievements = achievements)
            }

            data class Distance(
                override val data: List<CompletedExercise.Instance>,
                override val achievements: ExerciseAchievement = ExerciseAchievement(),
                val maxDistance: UnitQuantity,
                val totalDistance: UnitQuantity
            ) : NonWeighted() {
                override fun updateAchievements(achievements: ExerciseAchievement) =
                    copy(achievements = achievements)
            }
        }
    }

    /**
     * Converted with the system time zone at construction, and copy rebuilds it from timestamp, so
     * it tracks the zone in effect then; being a body property, it is left out of equals and
     * hashCode.
     */
    val date: LocalDateTime = timestamp.toLocalDateTime(TimeZone.currentSystemDefault())

    internal fun updateInstancesAchievements(achievements: ExerciseAchievement) =
        copy(instances = instances.updateAchievements(achievements))
}
