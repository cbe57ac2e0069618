package com.tortevex.core.db.entity

import com.tortevex.fitify.data.entity.Exercise
import com.tortevex.fitify.data.entity.FitnessTool
import com.tortevex.fitify.data.entity.Muscle
import com.tortevex.fitify.data.entity.PredefinedFitnessTool
import com.tortevex.fitify.data.entity.Stance

/**
 * Row form of an exercise. The muscle intensity maps default to empty so rows without muscle data
 * can still be built, and their absence then reaches Exercise as empty maps rather than null.
 */
data class DbExercise(
    val code: String,
    val title: String,
    val duration: Int,
    val tool: PredefinedFitnessTool,
    val changeSides: Boolean,
    val sexyness: Int,
    val stance: Stance,
    val skillRequired: Int,
    val skillMax: Int,
    val constraintPositive: String,
    val constraintNegative: String,
    val categoryCardio: Int,
    val categoryPlyometric: Int,
    val categoryLowerBody: Int,
    val categoryUpperBody: Int,
    val categoryShoulderAndBack: Int,
    val categoryCore: Int,
    val categoryStretching: Int,
    val categoryYoga: Int,
    val categoryBalance: Int,
    val categoryWarmup: Int,
    val remote: Boolean,
    val breathing: List<String>,
    val hints: List<String>,
    val harder: List<String>,
    val easier: List<String>,
    val looksCool: Int,
    val impact: Int,
    val noisy: Int,
    val reps: Int,
    val repsDouble: Boolean,
    val repsCountTimes: List<Float>,
    val repsHint: String?,
    val muscleIntensity: Map<Muscle, Int> = emptyMap(),
    val muscleIntensityStretch: Map<Muscle, Int> = emptyMap(),
    val areRepsPreferred: Boolean,
    val isWeightSupported: Boolean
) {
    /**
     * Maps every field one to one into Exercise. The lists and maps are handed over as the same
     * references. The unnamed false is positional, so it binds to whichever Exercise parameter
     * follows stance. Reordering the named arguments around it, or adding a parameter before it,
     * would make it fill a different slot or stop compiling. The tool cast throws
     * ClassCastException at runtime if the value is not a FitnessTool.
     */
    fun toExercise() = Exercise(
        code = code,
        title = title,
        duration = duration,
        tool = tool as FitnessTool,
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
