/*
 * Walks the snapshots from oldest to newest and keeps the best raw value seen so far for each stat
 * name. Each snapshot's achievement is built from the stats its instance kind has, and it is
 * stored by the snapshot's original index. The achievements are then attached to the snapshots in
 * input order.
 */
package com.tortevex.fitify.domain.internal.exercise

import com.tortevex.fitify.data.entity.UnitQuantity
import com.tortevex.fitify.exercise.ExerciseAchievement
import com.tortevex.fitify.exercise.ExerciseSnapshot
import com.tortevex.fitify.exercise.ExerciseSnapshot.Instances

/**
 * Marks the stats in which a snapshot beat every earlier snapshot of the exercise (a personal
 * record). Snapshots are compared in time order; the list keeps its own order.
 */
class AddAchievementsToExercises {

    operator fun invoke(snapshots: List<ExerciseSnapshot>): List<ExerciseSnapshot> {
        // Keyed by stat name, not by instance kind. Weighted and non-weighted reps snapshots
        // therefore share the "reps" and "totalReps" records.
        val best = mutableMapOf<String, Double>()
        fun record(stat: String, quantity: UnitQuantity): Boolean {
            // A value must be strictly greater than the best so far. The baseline is 0.0, so a
            // first positive value counts as a record, while zero does not, and neither does a
            // tie. For example, reps of 10, 10 and 12 give true, false and true.
            val achieved = quantity.rawValue > (best[stat] ?: 0.0)
            if (achieved) best[stat] = quantity.rawValue
            return achieved
        }

        // Filled in time order but indexed by input position, so the results map straight back
        // onto the input list.
        val achievements = arrayOfNulls<ExerciseAchievement>(snapshots.size)
        // sortedBy is stable, so snapshots with the same timestamp are compared in their list
        // order.
        snapshots.indices.sortedBy { snapshots[it].timestamp }.forEach { index ->
            achievements[index] = when (val instances = snapshots[index].instances) {
                is Instances.Weighted.Reps -> ExerciseAchievement(
                    weighted = ExerciseAchievement.Weighted(
                        maxWeight = record("weight", instances.maxWeight),
                        maxStrength = record("strength", instances.maxStrength),
                        volume = record("volume", instances.volume),
                        maxReps = record("reps", instances.maxReps),
                        totalReps = record("totalReps", instances.totalReps)
                    )
                )
                is Instances.Weighted.Duration ->
                    ExerciseAchievement(weighted = ExerciseAchievement.Weighted(maxWeight = record("weight", instances.maxWeight)))
                is Instances.NonWeighted.Reps -> ExerciseAchievement(
                    nonWeighted = ExerciseAchievement.NonWeighted(
                        maxReps = record("reps", instances.maxReps),
                        totalReps = record("totalReps", instances.totalReps)
                    )
                )
                is Instances.NonWeighted.Distance -> ExerciseAchievement(
                    nonWeighted = ExerciseAchievement.NonWeighted(
                        maxDistance = record("distance", instances.maxDistance),
                        totalDistance = record("totalDistance", instances.totalDistance)
                    )
                )
                is Instances.NonWeighted.Duration -> ExerciseAchievement()
            }
        }
        // The when is an exhaustive expression, so every index was assigned above and the !!
        // cannot meet a null.
        return snapshots.mapIndexed { index, snapshot -> snapshot.updateInstancesAchievements(achievements[index]!!) }
    }
}
