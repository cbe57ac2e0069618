/*
 * Room data-access contract for the exercise table, with suspend queries that look rows up by
 * code, tool, category flag or title substring, plus a multi-criteria filter and write helpers.
 * The generated queries rely on stored category columns holding 1 or 2 for membership and
 * difficulty holding 1 to 3. upsert chains insert and update inside one transaction, using the ids
 * that insert returns to pick which rows to update.
 */
package com.tortevex.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.tortevex.core.db.entity.DbExercise
import com.tortevex.fitify.data.entity.PredefinedFitnessTool

@Dao
interface ExerciseDao {
    /**
     * Returns null when no row has this code.
     */
    @Query("SELECT * FROM exercise WHERE code=:code")
    suspend fun getByCode(code: String): DbExercise?

    @Query("SELECT * FROM exercise WHERE tool=:tool")
    suspend fun getByTool(tool: PredefinedFitnessTool): List<DbExercise>

    @Query("SELECT * FROM exercise WHERE tool=:tool ORDER BY title")
    suspend fun getByToolSortedByTitle(tool: PredefinedFitnessTool): List<DbExercise>

    @Query("SELECT * FROM exercise ORDER BY title")
    suspend fun getAll(): List<DbExercise>

    /**
     * These per-category queries hard-code 2 rather than CATEGORY_THRESHOLD, so changing that
     * constant alters only filter.
     */
    @Query("SELECT * FROM exercise WHERE category_core IN (1, 2) AND tool=:tool")
    suspend fun getByCategoryCore(tool: PredefinedFitnessTool): List<DbExercise>

    @Query("SELECT * FROM exercise WHERE category_upper_body IN (1, 2) AND tool=:tool")
    suspend fun getByCategoryUpperBody(tool: PredefinedFitnessTool): List<DbExercise>

    @Query("SELECT * FROM exercise WHERE category_lower_body IN (1, 2) AND tool=:tool")
    suspend fun getByCategoryLowerBody(tool: PredefinedFitnessTool): List<DbExercise>

    @Query("SELECT * FROM exercise WHERE category_cardio IN (1, 2) AND tool=:tool")
    suspend fun getByCategoryCardio(tool: PredefinedFitnessTool): List<DbExercise>

    @Query("SELECT * FROM exercise WHERE category_stretching IN (1, 2) AND tool=:tool")
    suspend fun getByCategoryStretching(tool: PredefinedFitnessTool): List<DbExercise>

    /**
     * Substring match on title; any % or _ inside query also acts as a LIKE wildcard.
     */
    @Query("SELECT * FROM exercise WHERE title LIKE '%' || :query || '%'")
    suspend fun search(query: String): List<DbExercise>

    /**
     * Each flag left false adds 0 (false) to the OR chain, so an unselected category or difficulty
     * never matches; quiet left false does not filter by noise. An empty list given to an IN clause
     * matches no rows.
     */
    @Query(
        """SELECT * FROM exercise WHERE
        (CASE WHEN :categoryCore THEN category_core IN (1, $CATEGORY_THRESHOLD) ELSE 0 END OR
        CASE WHEN :categoryUpperBody THEN category_upper_body IN (1, $CATEGORY_THRESHOLD) ELSE 0 END OR
        CASE WHEN :categoryLowerBody THEN category_lower_body IN (1, $CATEGORY_THRESHOLD) ELSE 0 END OR
        CASE WHEN :categoryCardio THEN category_cardio IN (1, $CATEGORY_THRESHOLD) ELSE 0 END OR
        CASE WHEN :categoryStretching THEN category_stretching IN (1, $CATEGORY_THRESHOLD) ELSE 0 END OR
        CASE WHEN :categoryYoga THEN category_yoga IN (1, $CATEGORY_THRESHOLD) ELSE 0 END)
        AND tool IN (:tools)
        AND stance IN (:stance)
        AND (CASE WHEN :difficultyEasy THEN difficulty=1 ELSE 0 END OR
            CASE WHEN :difficultyMedium THEN difficulty=2 ELSE 0 END OR
            CASE WHEN :difficultyHard THEN difficulty=3 ELSE 0 END)
        AND impact IN (:impact)
        AND CASE WHEN :quiet THEN noise=2 ELSE 1 END

        AND title LIKE '%' || :query || '%'
        """
    )
    /**
     * Example: categoryCore and categoryCardio true with difficultyEasy and difficultyHard true
     * returns rows whose category_core or category_cardio is 1 or 2 and whose difficulty is 1 or
     * 3. These rows must also match tools, stance and impact, and quiet true further keeps only
     * noise=2.
     */
    suspend fun filter(
        categoryCore: Boolean,
        categoryUpperBody: Boolean,
        categoryLowerBody: Boolean,
        categoryCardio: Boolean,
        categoryStretching: Boolean,
        categoryYoga: Boolean,
        tools: List<String>,
        stance: List<String>,
        difficultyEasy: Boolean,
        difficultyMedium: Boolean,
        difficultyHard: Boolean,
        impact: List<Int>,
        quiet: Boolean,
        query: String
    ): List<DbExercise>

    /**
     * Returns one row id per input element in the same order, with -1 for each element skipped
     * because of a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(exercises: List<DbExercise>): List<Long>

    @Update
    suspend fun update(exercises: List<DbExercise>)

    @Transaction
    suspend fun upsert(exercises: List<DbExercise>) {
        // Rows that already exist are ignored by insert (id -1) and get updated instead
        val ids = insert(exercises)
        val updateList = mutableListOf<DbExercise>()

        // Index i of ids belongs to exercises[i], so a -1 marks exactly the entities that already
        // exist.
        exercises.forEachIndexed { index, exercise ->
            if (ids[index] == -1L) {
                updateList += exercise
            }
        }

        // When every row was newly inserted, the update call is skipped.
        if (updateList.isEmpty()) return
        update(updateList)
    }

    @Query("DELETE FROM exercise")
    suspend fun deleteAll()

    /**
     * Keeps only the listed codes for this tool; in SQLite an empty NOT IN list is true, so an
     * empty list removes every row of the tool.
     */
    @Query("DELETE FROM exercise WHERE tool=:tool AND code NOT IN (:exerciseCodes)")
    suspend fun deleteByToolAndNotIn(tool: PredefinedFitnessTool, exerciseCodes: List<String>)

    @Query("DELETE FROM exercise WHERE tool=:tool")
    suspend fun deleteByTool(tool: PredefinedFitnessTool)

    companion object {
        // The upper category value filter accepts, so an exercise tagged 1 or 2 in a category
        // counts as belonging to it.
        const val CATEGORY_THRESHOLD = 2
    }
}
