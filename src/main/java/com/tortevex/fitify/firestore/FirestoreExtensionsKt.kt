/*
 * Wraps Firestore reads and calls so that failures come back as Either values instead of thrown
 * exceptions. The two document helpers turn only SerializationException into Error.Serialization
 * and rethrow any other non-fatal error. safe and safeSnapshots turn a FirebaseException into
 * Error.Firebase and other failures into Error.General. Each handled failure is logged with Napier
 * before it is returned.
 */
package com.tortevex.fitify.firestore

import arrow.core.Either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right

import com.tortevex.fitify.data.base.Error

import com.google.firebase.FirebaseException

import dev.gitlive.firebase.firestore.DocumentSnapshot
import dev.gitlive.firebase.firestore.FirebaseFirestore
import dev.gitlive.firebase.firestore.Query
import dev.gitlive.firebase.firestore.QuerySnapshot
import dev.gitlive.firebase.firestore.ServerTimestampBehavior

import io.github.aakira.napier.Napier

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException

/**
 * Tries to deserialize data to a model. Returns an Error.Serialization if this fails
 */
fun <T : Any> DocumentSnapshot.safeData(
    strategy: DeserializationStrategy<T>,
    serverTimestampBehavior: ServerTimestampBehavior = ServerTimestampBehavior.NONE
): Either<Error.Serialization, T> = try {
    data(strategy, serverTimestampBehavior).right()
} catch (t: Throwable) {
    // Fatal throwables are rethrown here, so only non-fatal ones reach the mapping below.
    val e = t.nonFatalOrThrow()
    if (e is SerializationException) {
        // The document path is logged so the document that failed to decode can be found.
        Napier.e { "$e at ${reference.path}" }
        Error.Serialization(e).left()
    } else throw e
}

/**
 * Tries to deserialize data to a model. Returns an Error.Serialization if this fails
 */
fun <T : Any> DocumentSnapshot.safeGet(
    field: String,
    strategy: DeserializationStrategy<T>,
    serverTimestampBehavior: ServerTimestampBehavior = ServerTimestampBehavior.NONE
): Either<Error.Serialization, T> = try {
    get(field, strategy, serverTimestampBehavior).right()
} catch (t: Throwable) {
    // Same mapping as safeData, but for a single field of the document.
    val e = t.nonFatalOrThrow()
    if (e is SerializationException) {
        Napier.e { "$e at ${reference.path}" }
        Error.Serialization(e).left()
    } else throw e
}

suspend fun <T> FirebaseFirestore.safe(block: suspend FirebaseFirestore.() -> T): Either<Error, T> {
    return try {
        block().right()
    } catch (t: Throwable) {
        val e = t.nonFatalOrThrow()
        // A non-fatal Throwable that is not an Exception is rethrown, not returned as a Left.
        if (e is Exception) {
            Napier.e { e.toString() }
            // Error.General keeps only the message, which may be null, and drops the exception
            // itself.
            when (e) {
                is FirebaseException -> Error.Firebase(e).left()
                else -> Error.General(e.message).left()
            }

        } else throw e
    }
}

val Query.safeSnapshots: Flow<Either<Error, QuerySnapshot>>
    get() = snapshots.map<QuerySnapshot, Either<Error, QuerySnapshot>> { it.right() }
        .catch { e ->
            Napier.e { e.toString() }
            // After the error value is emitted, catch completes the flow, so no later snapshots
            // arrive.
            when (e) {
                is FirebaseException -> emit(Error.Firebase(e).left())
                else -> emit(Error.General(e.message).left())
            }
        }
