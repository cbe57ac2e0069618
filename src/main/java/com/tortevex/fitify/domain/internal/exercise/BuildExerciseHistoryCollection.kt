/*
 * Turns Firestore snapshots of completed exercises into an ExerciseHistoryCollection. Documents
 * that fail to deserialize or lack a timestamp are dropped. Each remaining one is paired with a
 * session id from its path, converted by BuildExerciseSnapshot, and the list then goes through
 * AddAchievementsToExercises. The first conversion error turns the whole result into a Left.
 */
package com.tortevex.fitify.domain.internal.exercise

import arrow.core.Either
import arrow.core.raise.either
import com.tortevex.fitify.data.base.Error
import com.tortevex.fitify.data.entity.CompletedExercise
import com.tortevex.fitify.exercise.ExerciseHistoryCollection
import com.tortevex.fitify.firestore.safeData
import dev.gitlive.firebase.firestore.DocumentReference
import dev.gitlive.firebase.firestore.DocumentSnapshot
import io.github.aakira.napier.Napier

class BuildExerciseHistoryCollection(
    private val buildExerciseSnapshot: BuildExerciseSnapshot,
    private val addAchievements: AddAchievementsToExercises
) {

    operator fun invoke(
        documents: List<DocumentSnapshot>
    ): Either<Error, ExerciseHistoryCollection> = either {
        val completedExercises = documents.mapNotNull {
            val data = it.safeData(CompletedExercise.serializer()).getOrNull() ?: return@mapNotNull null
            if (data.timestamp == null) return@mapNotNull null
            data to it.reference.getSessionId()
        }.map {
            Napier.d { "${it.first}" }
            // bind raises out of the either block, so one failing exercise discards every snapshot
            // built so far.
            buildExerciseSnapshot(it.first, it.second).bind()
        }.let {
            addAchievements(it)
        }

        ExerciseHistoryCollection(completedExercises)
    }

    /**
     * Returns the path segment after "sessions/", e.g. "u/1/sessions/abc/exercises/x" gives "abc".
     * Without that segment, substringAfter keeps the whole path, so its first segment comes back
     * instead.
     */
    private fun DocumentReference.getSessionId() =
        path.substringAfter("$COLLECTION_SESSIONS/").substringBefore("/")

    companion object {

        private const val COLLECTION_SESSIONS = "sessions"
    }
}
