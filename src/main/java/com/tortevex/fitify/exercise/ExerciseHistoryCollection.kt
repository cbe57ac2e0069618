/*
 * Holds a set of exercise snapshots together with a timeline that groups them by the local date of
 * their timestamp. Newest-first views of both are computed once, at construction. The `get`
 * overloads read from them: one takes a single day, one a date range, and one returns everything.
 */
package com.tortevex.fitify.exercise

import com.tortevex.fitify.datetime.DateRange
import com.tortevex.fitify.datetime.toLocalDate
import kotlinx.datetime.LocalDate

data class ExerciseHistoryCollection(
    internal val snapshots: List<ExerciseSnapshot>,
    internal val timeline: Map<LocalDate, List<ExerciseSnapshot>> = buildTimelineMap(snapshots)
) {

    internal val sortedSnapshots = snapshots.sortedByDescending { it.timestamp }
    internal val sortedTimelineList = timeline.toList().sortedByDescending { it.first }

    fun get(date: LocalDate): List<ExerciseSnapshot> {
        return timeline[date] ?: emptyList()
    }

    fun get(dateRange: DateRange): List<ExerciseSnapshot> {
        val filteredTimeline = timeline.filterIn(dateRange)
        // Each day's list keeps insertion order, so the merged result is re-sorted newest first
        // across all matching days.
        return filteredTimeline.map { it.value }.flatten().sortedByDescending { it.timestamp }
    }

    fun get(): List<ExerciseSnapshot> {
        return sortedSnapshots
    }

    companion object {
        // Groups the snapshots by the local date of their timestamp
        private fun buildTimelineMap(snapshots: List<ExerciseSnapshot>): Map<LocalDate, List<ExerciseSnapshot>> {
            return buildMap {
                snapshots.forEach {
                    val date = it.timestamp.toLocalDate()
                    // Each snapshot is appended to a new list for its day. For example, two
                    // snapshots on the same date end up as one entry, in input order.
                    val list = get(date) ?: emptyList()
                    put(date, list + it)
                }
            }
        }
    }

}
