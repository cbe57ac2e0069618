/*
 * Supplies a sample chart and a map that gives every chart period that same sample. It also
 * provides two helpers that decide whether a period-to-chart map has no data for any period. The
 * JvmName annotation sets the name of the class that holds these top-level members.
 */
@file:JvmName("ExerciseHistoryChartKt")

package com.tortevex.fitify.exercise

import com.tortevex.fitify.data.entity.UnitQuantity
import com.tortevex.fitify.data.entity.UnitQuantityChart
import java.time.Month
import kotlinx.datetime.LocalDate

/**
 * A NonWeighted.Reps chart with ten consecutive daily strength points and an empty maxReps series,
 * so isEmpty returns false for it.
 */
val SampleExerciseHistoryChart: ExerciseHistoryChart = ExerciseHistoryChart.NonWeighted.Reps(
    strength = UnitQuantityChart(
        distributed = listOf(
            LocalDate(2023, Month.DECEMBER, 1) to UnitQuantity(110.0, "110", "x"),
            LocalDate(2023, Month.DECEMBER, 2) to UnitQuantity(125.0, "125", "x"),
            LocalDate(2023, Month.DECEMBER, 3) to UnitQuantity(135.0, "135", "x"),
            LocalDate(2023, Month.DECEMBER, 4) to UnitQuantity(130.0, "130", "x"),
            LocalDate(2023, Month.DECEMBER, 5) to UnitQuantity(140.0, "140", "x"),
            LocalDate(2023, Month.DECEMBER, 6) to UnitQuantity(160.0, "160", "x"),
            LocalDate(2023, Month.DECEMBER, 7) to UnitQuantity(145.0, "145", "x"),
            LocalDate(2023, Month.DECEMBER, 8) to UnitQuantity(150.0, "150", "x"),
            LocalDate(2023, Month.DECEMBER, 9) to UnitQuantity(145.0, "145", "x"),
            LocalDate(2023, Month.DECEMBER, 10) to UnitQuantity(155.0, "155", "x")
        )
    ),
    maxReps = UnitQuantityChart(
        distributed = listOf()
    )
)

// Declared after SampleExerciseHistoryChart so the map values are initialized
val SampleExerciseHistoryTimelineChart = ChartPeriod.entries.associateWith { SampleExerciseHistoryChart }

/**
 * Walks every ChartPeriod entry, not the map's keys, so a missing period gives null, which fails
 * the `== true` test. True therefore needs every period present and empty.
 */
fun Map<ChartPeriod, ExerciseHistoryChart>.areChartsEmpty() = ChartPeriod.entries.all { this[it]?.isEmpty() == true }

/**
 * Gives the same result as areChartsEmpty, but as a plain function that takes the map as an
 * argument.
 */
fun areAllChartsEmpty(timelineChart: Map<ChartPeriod, ExerciseHistoryChart>) = timelineChart.areChartsEmpty()
