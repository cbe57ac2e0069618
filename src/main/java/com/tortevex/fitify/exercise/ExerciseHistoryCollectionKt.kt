/*
 * Filters history collections, snapshot lists and date-keyed timelines by a `DateRange`, and
 * filters snapshots by their instance subtype through reified generics. Filtering a collection
 * runs the list filter and the map filter together, so both views stay aligned.
 */
@file:JvmName("ExerciseHistoryCollectionKt")

package com.tortevex.fitify.exercise

import com.tortevex.fitify.datetime.DateRange
import com.tortevex.fitify.datetime.toLocalDate
import kotlinx.datetime.LocalDate

fun ExerciseHistoryCollection.filterIn(dateRange: DateRange?): ExerciseHistoryCollection {
    // A null range yields an empty collection, not the unfiltered one.
    return if (dateRange == null) ExerciseHistoryCollection(emptyList(), emptyMap())
    else copy(snapshots.filterIn(dateRange), timeline.filterIn(dateRange))
}

fun List<ExerciseSnapshot>.filterIn(dateRange: DateRange): List<ExerciseSnapshot> {
    // Compares local dates, so every snapshot on a boundary day counts as inside.
    return filter { it.timestamp.toLocalDate() in dateRange }
}

fun Map<LocalDate, List<ExerciseSnapshot>>.filterIn(dateRange: DateRange): Map<LocalDate, List<ExerciseSnapshot>> {
    return filter { it.key in dateRange }
}

inline fun <reified I : ExerciseSnapshot.Instances> List<ExerciseSnapshot>.filterInstances(): List<ExerciseSnapshot> {
    return filter { it.instances is I }
}

internal inline fun <reified I : ExerciseSnapshot.Instances> ExerciseHistoryCollection.hasInstance(): Boolean =
    snapshots.any { it.instances is I }
