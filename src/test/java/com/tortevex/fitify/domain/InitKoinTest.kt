/*
 * Starts Koin under Robolectric with the English test resolver, then checks through
 * SharedHiltModule that the repository resolves to its implementation and that the unit operator
 * formats with that resolver, and that a second start is refused.
 */
package com.tortevex.fitify.domain

import com.tortevex.fitify.di.SharedHiltModule
import com.tortevex.fitify.di.initKoin
import com.tortevex.fitify.domain.internal.exercise.ExerciseHistoryRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.error.KoinAppAlreadyStartedException
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode

// Plain JUnit tests in the same JVM leave android.os.Build unloadable outside the sandbox, which
// Conscrypt's set-up reads; these tests need no TLS provider.
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class InitKoinTest {

    /**
     * Koin keeps one global context per process, so it is stopped after every test; without this,
     * the next initKoin in this JVM would throw the already-started error checked below.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun startsOnceAndResolvesTheRepositoryAndUnits() {
        initKoin(RuntimeEnvironment.getApplication(), true, TestUnitSystemResolver())
        val module = SharedHiltModule()
        assertTrue(module.exerciseRepository() is ExerciseHistoryRepositoryImpl)
        assertEquals("22.5 kg", module.unitOperator().quantifyWeight(22.3).format())
        val again = runCatching { initKoin(RuntimeEnvironment.getApplication(), false, TestUnitSystemResolver()) }
        assertTrue(again.exceptionOrNull() is KoinAppAlreadyStartedException)
    }
}
