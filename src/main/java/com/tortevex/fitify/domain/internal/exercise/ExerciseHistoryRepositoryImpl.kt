/*
 * Exposes one user's history for one exercise as live flows backed by Firestore. Each query
 * snapshot is turned into a history collection, and the chart flow reuses that collection flow to
 * build charts for the requested periods from every emission. Failures from the snapshot or the
 * collection builder are emitted as Left values.
 */
package com.tortevex.fitify.domain.internal.exercise

import arrow.core.Either
import arrow.core.raise.either
import com.tortevex.fitify.data.base.Error
import com.tortevex.fitify.domain.ExerciseHistoryRepository
import com.tortevex.fitify.exercise.ChartPeriod
import com.tortevex.fitify.exercise.ExerciseHistoryChart
import com.tortevex.fitify.exercise.ExerciseHistoryCollection
import com.tortevex.fitify.firestore.safeSnapshots
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.firestore.Query
import dev.gitlive.firebase.firestore.where
import io.github.aakira.napier.Napier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ExerciseHistoryRepositoryImpl(
    private val firestore: FirebaseFirestore,
    private val buildExerciseHistoryCollection: BuildExerciseHistoryCollection,
    private val buildExerciseHistoryChart: BuildExerciseHistoryChart,
) : ExerciseHistoryRepository {

    companion object {
        private const val COLLECTION_EXERCISES = "exercises"
        private const val FIELD_UID = "uid"
        private const val FIELD_CODE = "code"
    }

    // Queries every "exercises" subcollection for entries of the given user and exercise code.
    private fun FirebaseFirestore.collectionExercisesWith(uid: String, code: String): Query =
        collectionGroup(COLLECTION_EXERCISES).where {
            all(FIELD_UID equalTo uid, FIELD_CODE equalTo code)
        }

    override fun getExerciseHistoryCollection(
        uid: String,
        code: String
    ): Flow<Either<Error, ExerciseHistoryCollection>> {
        // Each snapshot the query delivers, including later updates, produces one new emission.
        return firestore.collectionExercisesWith(uid, code).safeSnapshots
            .map {
                either {
                    // The first bind exits early with the snapshot's error before any building
                    // happens, and the second turns a builder failure into this emission's Left.
                    buildExerciseHistoryCollection(it.bind().documents).bind().also { collection ->
                        Napier.d { collection.toString() }
                    }
                }
            }
    }

    override fun getExerciseHistoryChart(
        uid: String,
        exerciseInfo: ExerciseHistoryRepository.ExerciseInfo,
        periods: Set<ChartPeriod>
    ): Flow<Either<Error, Map<ChartPeriod, ExerciseHistoryChart>>> {
        return getExerciseHistoryCollection(uid, exerciseInfo.code).map {
            // Only a Right collection is charted, and a Left passes through unchanged, so the
            // chart flow emits exactly once per collection emission.
            it.map { collection ->
                buildExerciseHistoryChart(collection, exerciseInfo, periods).also { chart -> Napier.d { chart.toString() } }
            }
        }
    }
}
