/*
 * Checks the Either-returning helpers over the GitLive Firestore client. safe is expected to give
 * a block's value as Right and a thrown exception as Left: FirebaseException becomes
 * Error.Firebase and anything else becomes Error.General with its message. safeData and safeGet
 * decode a fetched document through a kotlinx serializer and give Error.Serialization when its
 * fields don't fit.
 */
package com.tortevex.fitify.firestore

import arrow.core.Either
import com.google.firebase.FirebaseException
import com.tortevex.fitify.data.base.Error
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FirestoreExtensionsTest {

    @Serializable
    data class Entry(val code: String, val reps: Int)

    @Test
    fun safeTurnsFailuresIntoLeft() = runBlocking {
        val firestore = Firebase.firestore
        assertEquals(Either.Right(1), firestore.safe { 1 })
        val firebase = firestore.safe { throw FirebaseException("denied") }
        assertTrue((firebase.leftOrNull() as Error.Firebase).message == "denied")
        assertEquals(Either.Left(Error.General("boom")), firestore.safe { throw IllegalStateException("boom") })
    }

    @Test
    fun safeDataReadsGoodDocumentsAndRefusesBadOnes() {
        val sessions = Firebase.firestore.collection("users/u1/sessions")
        sessions.document("good").set(JsonObject.serializer(), JsonObject(mapOf("code" to JsonPrimitive("a"), "reps" to JsonPrimitive(5))))
        // This document lacks reps, which Entry declares with no default, so decoding it into
        // Entry has to fail.
        sessions.document("bad").set(JsonObject.serializer(), JsonObject(mapOf("code" to JsonPrimitive("b"))))
        val good = sessions.document("good").get()
        assertEquals(Either.Right(Entry("a", 5)), good.safeData(Entry.serializer()))
        assertEquals(Either.Right(5), good.safeGet("reps", Int.serializer()))
        assertTrue(sessions.document("bad").get().safeData(Entry.serializer()).leftOrNull() is Error.Serialization)
    }
}
