/*
 * Stores one exercise as a row of the Room table "exercise" and turns it back into the domain
 * Exercise. Constructor properties map to columns, with snake_case names given through ColumnInfo
 * wherever the column differs from the property. Room can store the List and Map fields only
 * through type converters. Each Room read builds a DbExercise, and toExercise then copies its
 * fields into an Exercise. Difficulty is the one field that toExercise does not pass on.
 */
package com.tortevex.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.Muscle
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.Stance

/**
 * Each instance is one table row, and code is the primary key, so no two rows can share a code.
 * The two muscle maps default to empty, so code that builds an instance can omit them. Because
 * difficulty is a constructor property, it is also a column: a row read back keeps the stored
 * value, and the default formula runs only when the caller leaves it out. A trace of that formula
 * with skillMax 9 gives a bucket size of 3. A skillRequired of 5 gives 4 / 3 + 1 = 2. A
 * skillRequired of 12 gives 11 / 3 + 1 = 4, which is clamped to 3. A skillRequired of 0 is raised
 * to 0 before dividing and gives 1. When skillMax is below 3, the bucket size is raised from 0 to
 * 1, so the division never divides by zero.
 */
@Entity(tableName = "exercise")
data class DbExercise(
    @PrimaryKey val code: String,
    val title: String,
    val duration: Int,
    val tool: PredefinedFitnessTool,
    @ColumnInfo(name = "change_sides") val changeSides: Boolean,
    val sexyness: Int,
    val stance: Stance,
    @ColumnInfo(name = "skill_required") val skillRequired: Int,
    @ColumnInfo(name = "skill_max") val skillMax: Int,
    @ColumnInfo(name = "constraint_positive") val constraintPositive: String,
    @ColumnInfo(name = "constraint_negative") val constraintNegative: String,
    @ColumnInfo(name = "category_cardio") val categoryCardio: Int,
    @ColumnInfo(name = "category_plyometric") val categoryPlyometric: Int,
    @ColumnInfo(name = "category_lower_body") val categoryLowerBody: Int,
    @ColumnInfo(name = "category_upper_body") val categoryUpperBody: Int,
    @ColumnInfo(name = "category_shoulder_and_back") val categoryShoulderAndBack: Int,
    @ColumnInfo(name = "category_core") val categoryCore: Int,
    @ColumnInfo(name = "category_stretching") val categoryStretching: Int,
    @ColumnInfo(name = "category_yoga") val categoryYoga: Int,
    @ColumnInfo(name = "category_balance") val categoryBalance: Int,
    @ColumnInfo(name = "category_warmup") val categoryWarmup: Int,
    val remote: Boolean,
    val breathing: List<String>,
    val hints: List<String>,
    val harder: List<String>,
    val easier: List<String>,
    @ColumnInfo(name = "looks_cool") val looksCool: Int,
    val impact: Int,
    @ColumnInfo(name = "noise") val noisy: Int,
    val reps: Int,
    @ColumnInfo(name = "reps_double") val repsDouble: Boolean,
    @ColumnInfo(name = "reps_count_times") val repsCountTimes: List<Float>,
    @ColumnInfo(name = "reps_hint") val repsHint: String?,
    @ColumnInfo(name = "muscle_intensity") val muscleIntensity: Map<Muscle, Int> = emptyMap(),
    @ColumnInfo(name = "muscle_intensity_stretch") val muscleIntensityStretch: Map<Muscle, Int> = emptyMap(),
    @ColumnInfo(name = "reps_preferred") val areRepsPreferred: Boolean,
    @ColumnInfo(name = "weight_supported") val isWeightSupported: Boolean,
    /**
     * The level the exercise filter matches on (1 easy, 2 medium, 3 hard): the skill required
     * grouped into three buckets of skillMax / 3, as createDifficultyLabel groups levels.
     */
    val difficulty: Int = ((skillRequired - 1).coerceAtLeast(0) / (skillMax / 3).coerceAtLeast(1) + 1).coerceIn(1, 3)
) {
    /**
     * Maps every field one to one into Exercise. The lists and maps are handed over as the same
     * references. The unnamed false is positional, so it binds to whichever Exercise parameter
     * follows stance. Reordering the named arguments around it, or adding a parameter before it,
     * would make it fill a different slot or stop compiling.
     */
    fun toExercise() = Exercise(
        code = code,
        title = title,
        duration = duration,
        tool = tool,
        changeSides = changeSides,
        sexyness = sexyness,
        stance = stance,
        false,
        skillRequired = skillRequired,
        skillMax = skillMax,
        constraintPositive = constraintPositive,
        constraintNegative = constraintNegative,
        categoryCardio = categoryCardio,
        categoryPlyometric = categoryPlyometric,
        categoryLowerBody = categoryLowerBody,
        categoryUpperBody = categoryUpperBody,
        categoryShoulderAndBack = categoryShoulderAndBack,
        categoryCore = categoryCore,
        categoryStretching = categoryStretching,
        categoryYoga = categoryYoga,
        categoryBalance = categoryBalance,
        categoryWarmup = categoryWarmup,
        remote = remote,
        breathing = breathing,
        hints = hints,
        harder = harder,
        easier = easier,
        looksCool = looksCool,
        impact = impact,
        noisy = noisy,
        reps = reps,
        repsDouble = repsDouble,
        repsCountTimes = repsCountTimes,
        repsHint = repsHint,
        muscleIntensity = muscleIntensity,
        muscleIntensityStretch = muscleIntensityStretch,
        areRepsPreferred = areRepsPreferred,
        isWeightSupported = isWeightSupported
    )
}
