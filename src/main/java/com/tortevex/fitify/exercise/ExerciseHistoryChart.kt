/*
 * Models the chart data for an exercise's history as a closed hierarchy, split first by whether
 * the exercise is weighted and then by what it measures: reps, duration or distance. Each leaf
 * holds two or three UnitQuantityChart series and counts as empty only when none of its series has
 * distributed points. Because the classes are sealed, a `when` over them can be exhaustive.
 */
package com.tortevex.fitify.exercise

import com.tortevex.fitify.data.entity.UnitQuantityChart

sealed class ExerciseHistoryChart {

    /**
     * Returns true only when every series in the variant has no distributed points, so a single
     * non-empty series is enough to make the chart count as having data.
     */
    abstract fun isEmpty(): Boolean

    sealed class Weighted : ExerciseHistoryChart() {

        data class Reps(
            val strength: UnitQuantityChart,
            val maxWeight: UnitQuantityChart,
            val bestSet: UnitQuantityChart
        ) : Weighted() {
            /**
             * Example: strength has points but maxWeight and bestSet are empty, so the chain
             * yields false.
             */
            override fun isEmpty(): Boolean {
                return strength.distributed.isEmpty()
                        && maxWeight.distributed.isEmpty()
                        && bestSet.distributed.isEmpty()
            }
        }

        /**
         * Unlike the weighted reps variant, this one has no best-set series.
         */
        data class Duration(
            val maxWeight: UnitQuantityChart,
            val totalDuration: UnitQuantityChart
        ) : Weighted() {
            override fun isEmpty(): Boolean {
                return maxWeight.distributed.isEmpty()
                        && totalDuration.distributed.isEmpty()
            }
        }
    }

    /**
     * Variants for exercises without an added load, so none of them carries a weight series.
     */
    sealed class NonWeighted : ExerciseHistoryChart() {

        data class Reps(
            val strength: UnitQuantityChart,
            val maxReps: UnitQuantityChart
        ) : NonWeighted() {
            override fun isEmpty(): Boolean {
                return strength.distributed.isEmpty()
                        && maxReps.distributed.isEmpty()
            }
        }

        data class Duration(
            val maxDuration: UnitQuantityChart,
            val totalDuration: UnitQuantityChart
        ) : NonWeighted() {
            override fun isEmpty(): Boolean {
                return maxDuration.distributed.isEmpty()
                        && totalDuration.distributed.isEmpty()
            }
        }

        /**
         * Tracks the longest single distance alongside the summed distance.
         */
        data class Distance(
            val maxDistance: UnitQuantityChart,
            val totalDistance: UnitQuantityChart
        ) : NonWeighted() {
            override fun isEmpty(): Boolean {
                return maxDistance.distributed.isEmpty()
                        && totalDistance.distributed.isEmpty()
            }
        }
    }
}
