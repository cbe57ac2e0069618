/*
 * Contract for streaming a user's exercise history, either as a collection or as charts keyed by
 * period, where each emission carries either an error or data.
 */
package com.tortevex.fitify.domain

import arrow.core.Either
import com.tortevex.fitify.data.base.Error
import com.tortevex.fitify.exercise.ChartPeriod
import com.tortevex.fitify.exercise.ExerciseHistoryChart
import com.tortevex.fitify.exercise.ExerciseHistoryCollection
import kotlinx.coroutines.flow.Flow

interface ExerciseHistoryRepository {
    fun getExerciseHistoryCollection(
        uid: String,
        code: String
    ): Flow<Either<Error, ExerciseHistoryCollection>>

    /**
     * Requests every ChartPeriod unless a subset is passed.
     */
    fun getExerciseHistoryChart(
        uid: String,
        exerciseInfo: ExerciseInfo,
        periods: Set<ChartPeriod> = ChartPeriod.entries.toSet(),
    ): Flow<Either<Error, Map<ChartPeriod, ExerciseHistoryChart>>>

    data class ExerciseInfo(
        val code: String,
        val isWeightSupported: Boolean,
        val areRepsPreferred: Boolean
    )
}
