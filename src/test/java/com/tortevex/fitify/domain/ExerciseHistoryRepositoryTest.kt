/*
 * Runs ExerciseHistoryRepository, resolved from a Koin app, over Firestore documents written by
 * store. The first test reads one user's history for one exercise code and checks stats derived
 * from the sets. It then writes a newer session and expects a second emission with that session
 * first, carrying its records. The second test reads per-period charts for two sessions.
 */
package com.tortevex.fitify.domain

import com.tortevex.fitify.data.entity.CompletedExercise
import com.tortevex.fitify.data.entity.EffortType
import com.tortevex.fitify.data.entity.VolumeType
import com.tortevex.fitify.exercise.ChartPeriod
import com.tortevex.fitify.exercise.ExerciseHistoryChart
import com.tortevex.fitify.exercise.ExerciseSnapshot.Instances
import com.tortevex.fitify.sharedDomainModule
import com.tortevex.fitify.unitSystemModule
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.dsl.koinApplication
import kotlin.time.Duration.Companion.days

class ExerciseHistoryRepositoryTest {

    /**
     * A fresh Koin application per test instance supplies the repository.
     */
    private val repository = koinApplication { modules(sharedDomainModule, unitSystemModule(TestUnitSystemResolver())) }
        .koin.get<ExerciseHistoryRepository>()

    /** Stores a weighted rep exercise as the program does: under users/{uid}/sessions/{session}/exercises. */
    private fun store(uid: String, session: String, code: String, daysAgo: Int, vararg sets: Pair<Double, Int>) {
        // The timestamp lies daysAgo days back; each weight-and-reps pair becomes one Instance,
        // and its other values are fixed.
        val exercise = CompletedExercise(
            Clock.System.now() - daysAgo.days, null, null, EffortType.WEIGHT, VolumeType.REPS,
            sets.map { (kg, reps) -> CompletedExercise.Instance(kg, null, 30, 40, null, null, reps, null, 0) }, 0
        )
        // uid and code are stored beside the serialized fields, and the document id is the code.
        val fields = Json.encodeToJsonElement(CompletedExercise.serializer(), exercise).jsonObject +
            mapOf("uid" to JsonPrimitive(uid), "code" to JsonPrimitive(code))
        Firebase.firestore.collection("users/$uid/sessions/$session/exercises").document(code)
            .set(JsonObject.serializer(), JsonObject(fields))
    }

    @Test
    fun collectionIsBuiltFromStoredDocumentsAndFollowsWrites() = runBlocking {
        store("h1", "s1", "bench", 2, 50.0 to 10, 60.0 to 8)
        store("h1", "s1", "squat", 2, 80.0 to 5)
        store("h2", "s9", "bench", 2, 90.0 to 5)
        // Only h1's bench documents match: squat and the h2 session are excluded, hence one entry.
        val flow = repository.getExerciseHistoryCollection("h1", "bench")
        val first = flow.first().getOrNull()!!.get()
        assertEquals(1, first.size)
        val s1 = first[0]
        assertEquals("s1", s1.sessionId)
        val instances = s1.instances as Instances.Weighted.Reps
        assertEquals("60 kg", instances.maxWeight.format())
        // Estimated 1RM (weight + reps × 0.033 × weight): 60 × 8 gives 75.84, above 66.5 for 50 ×
        // 10, so the max comes from the 60 kg set.
        assertEquals(60 + 8 * 0.033 * 60, instances.maxStrength.rawValue, 1e-9) // Epley 1RM
        assertEquals("8 × 60", instances.bestSet.value)
        // 50 × 10 + 60 × 8 = 500 + 480 = 980.
        assertEquals(980.0, instances.volume.rawValue, 0.0)
        // 10 + 8 = 18 reps.
        assertEquals("18 ×", instances.totalReps.format())
        assertTrue(instances.achievements.weighted.maxStrength)

        // take(2) waits for the current value plus one update, and the timeout keeps a missing
        // update from hanging the test.
        val emissions = async { withTimeout(5000) { flow.take(2).toList() } }
        // yield lets the async collector start before the write below.
        yield()
        store("h1", "s2", "bench", 1, 70.0 to 5)
        val latest = emissions.await().last().getOrNull()!!.get()
        // The newest session comes first.
        assertEquals(listOf("s2", "s1"), latest.map { it.sessionId })
        val record = (latest[0].instances as Instances.Weighted.Reps).achievements.weighted
        // 70 × 5 beats the old max weight 60 and the old strength 75.84 (81.55), but not volume
        // 350 vs 980 or reps 5 vs 18.
        assertTrue(record.maxWeight && record.maxStrength)
        assertFalse(record.volume || record.totalReps)
    }

    @Test
    fun chartCarriesOneValuePerDayForEachPeriod() = runBlocking {
        store("c1", "s1", "row", 3, 50.0 to 10, 60.0 to 8)
        store("c1", "s2", "row", 1, 70.0 to 5)
        val info = ExerciseHistoryRepository.ExerciseInfo("row", isWeightSupported = true, areRepsPreferred = true)
        val charts = repository.getExerciseHistoryChart("c1", info, setOf(ChartPeriod.M1, ChartPeriod.ALL)).first().getOrNull()!!
        assertEquals(setOf(ChartPeriod.M1, ChartPeriod.ALL), charts.keys)
        val m1 = charts.getValue(ChartPeriod.M1) as ExerciseHistoryChart.Weighted.Reps
        // Two sessions on two days give two distributed points.
        assertEquals(2, m1.strength.distributed.size)
        // The computed strength is the best one: 81.55 from 70 × 5, above s1's 75.84.
        assertEquals(70 + 5 * 0.033 * 70, m1.strength.computed!!.rawValue, 1e-9)
        assertEquals("70 kg", m1.maxWeight.computed!!.format())
        // The best set comes from the older session, not from the heavier 5 × 70.
        assertEquals("8 × 60 kg", m1.bestSet.computed!!.format())
        assertNull(m1.strength.improvement)
    }
}
