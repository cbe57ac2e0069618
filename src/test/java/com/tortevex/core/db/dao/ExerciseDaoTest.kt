/*
 * Runs the exercise DAO against an in-memory Room CoreDatabase. A fresh database is built for each
 * test instance and closed afterwards. The row helper builds complete DbExercise rows that differ
 * only in the arguments a test cares about. The first test covers insert, which ignores existing
 * codes, plus upsert, lookup, listing by tool and core category, and title search. The second test
 * covers the multi-criteria filter query.
 */
package com.tortevex.core.db.dao

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.tortevex.core.db.CoreDatabase
import com.tortevex.core.db.entity.DbExercise
import com.tortevex.fitify.data.entity.Muscle
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.PredefinedFitnessTool.BODYWEIGHT
import com.tortevex.fitify.data.entity.PredefinedFitnessTool.KETTLEBELL
import com.tortevex.fitify.data.entity.Stance
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class ExerciseDaoTest {

    /**
     * Main-thread queries are allowed because Robolectric runs the test body, and so the
     * runBlocking DAO calls, on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), CoreDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.exerciseDao()

    @After
    fun close() = db.close()

    /**
     * Every non-key column gets a fixed value, and the list and map columns are non-empty so the
     * converters are used. Only code, title, tool, stance, skill and the core and yoga category
     * scores vary between rows.
     */
    private fun row(
        code: String, title: String, tool: PredefinedFitnessTool = BODYWEIGHT, stance: Stance = Stance.S,
        skill: Int = 1, core: Int = 0, yoga: Int = 0
    ) = DbExercise(
        code = code, title = title, duration = 30, tool = tool, changeSides = false, sexyness = 2, stance = stance,
        skillRequired = skill, skillMax = 10, constraintPositive = "", constraintNegative = "",
        categoryCardio = 0, categoryPlyometric = 0, categoryLowerBody = 0, categoryUpperBody = 0,
        categoryShoulderAndBack = 0, categoryCore = core, categoryStretching = 0, categoryYoga = yoga,
        categoryBalance = 0, categoryWarmup = 0, remote = false, breathing = listOf("in", "out"), hints = emptyList(),
        harder = listOf("bo002"), easier = emptyList(), looksCool = 1, impact = 1, noisy = 0, reps = 10,
        repsDouble = false, repsCountTimes = listOf(1.5f), repsHint = null, muscleIntensity = mapOf(Muscle.CHEST to 2),
        areRepsPreferred = true, isWeightSupported = false
    )

    @Test
    fun insertUpsertGetAndSearch() = runBlocking {
        val plank = row("bo001", "Plank", core = 2)
        val swing = row("ke001", "Swing", KETTLEBELL)
        // insert returns one row id per row and -1 for each row it did not write, so counting ids
        // other than -1 gives the number of new rows.
        assertEquals(2, dao.insert(listOf(plank, swing)).count { it != -1L })
        // an existing code is skipped by insert
        assertEquals(listOf(-1L), dao.insert(listOf(plank.copy(title = "Other"))))
        // The row with the clashing code was ignored, so bo001 still holds the original Plank
        // unchanged.
        assertEquals(plank, dao.getByCode("bo001"))
        assertNull(dao.getByCode("none"))

        val crunch = row("bo003", "Crunch", core = 1)
        // upsert replaces a row with an existing code and adds a row with a new one, in the same
        // call.
        dao.upsert(listOf(swing.copy(title = "Kettlebell Swing"), crunch))
        // getAll returns rows ordered by title, as the expected list shows.
        assertEquals(listOf("Crunch", "Kettlebell Swing", "Plank"), dao.getAll().map { it.title })
        assertEquals(listOf(swing.copy(title = "Kettlebell Swing")), dao.getByTool(KETTLEBELL))
        // Both bodyweight rows with a non-zero core score are returned. The codes are sorted
        // because the order is not part of the check.
        assertEquals(listOf("bo001", "bo003"), dao.getByCategoryCore(BODYWEIGHT).map { it.code }.sorted())

        // Search ignores case: "SWING" matches the title "Kettlebell Swing".
        assertEquals(listOf("Kettlebell Swing"), dao.search("SWING").map { it.title })
        // An empty query matches every row.
        assertEquals(3, dao.search("").size)
    }

    @Test
    fun filterKeepsRowsOfTheChosenCategoryToolStanceAndDifficulty() = runBlocking {
        // Every row other than yo001 differs from it in tool, stance, skill or category, so each
        // filter criterion has a row it must exclude.
        dao.insert(
            listOf(
                row("yo001", "Tree", yoga = 1),
                row("yo002", "Bell tree", KETTLEBELL, yoga = 1),
                row("yo003", "Kneeling tree", stance = Stance.K, yoga = 2),
                row("yo004", "Crow", skill = 9, yoga = 2),
                row("bo001", "Plank", core = 2)
            )
        )

        val found = dao.filter(
            categoryCore = false, categoryUpperBody = false, categoryLowerBody = false, categoryCardio = false,
            categoryStretching = false, categoryYoga = true, tools = listOf(BODYWEIGHT.code), stance = listOf("S"),
            difficultyEasy = true, difficultyMedium = false, difficultyHard = false, impact = listOf(0, 1),
            quiet = false, query = ""
        )
        assertEquals(listOf("yo001"), found.map { it.code })
        // the chosen tool holds for every chosen category
        val coreWithKettlebell = dao.filter(
            categoryCore = true, categoryUpperBody = false, categoryLowerBody = false, categoryCardio = false,
            categoryStretching = false, categoryYoga = false, tools = listOf(KETTLEBELL.code), stance = listOf("S"),
            difficultyEasy = true, difficultyMedium = false, difficultyHard = false, impact = listOf(0, 1),
            quiet = false, query = ""
        )
        assertEquals(emptyList<DbExercise>(), coreWithKettlebell)
    }
}
