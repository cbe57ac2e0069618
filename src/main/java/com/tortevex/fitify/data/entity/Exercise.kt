/*
 * Defines an exercise record that is parceled by hand. values() writes every property in
 * constructor order as a type-tagged value, and CREATOR reads them back by position into the
 * constructor. The list, the read count and the cast indices must all agree. Adding, removing or
 * moving a property means changing values(), the count and every index after it.
 */
package com.tortevex.fitify.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * An exercise of the exercise database, or a rest when [rest] is set.
 */
data class Exercise(
    val code: String,
    val title: String,
    val duration: Int,
    val tool: FitnessTool = PredefinedFitnessTool.NONE,
    val changeSides: Boolean = false,
    val sexyness: Int = 0,
    val stance: Stance = Stance.S,
    val rest: Boolean = false,
    val skillRequired: Int = 0,
    val skillMax: Int = 10,
    val constraintPositive: String = "",
    val constraintNegative: String = "",
    val categoryCardio: Int = 0,
    val categoryPlyometric: Int = 0,
    val categoryLowerBody: Int = 0,
    val categoryUpperBody: Int = 0,
    val categoryShoulderAndBack: Int = 0,
    val categoryCore: Int = 0,
    val categoryStretching: Int = 0,
    val categoryYoga: Int = 0,
    val categoryBalance: Int = 0,
    val categoryWarmup: Int = 0,
    val remote: Boolean = false,
    val breathing: List<String> = emptyList(),
    val hints: List<String> = emptyList(),
    val harder: List<String> = emptyList(),
    val easier: List<String> = emptyList(),
    val looksCool: Int = 0,
    val impact: Int = 0,
    val noisy: Int = 0,
    val reps: Int = 0,
    val repsDouble: Boolean = false,
    val repsCountTimes: List<Float> = emptyList(),
    val repsHint: String? = null,
    val muscleIntensity: Map<Muscle, Int> = emptyMap(),
    val muscleIntensityStretch: Map<Muscle, Int> = emptyMap(),
    val areRepsPreferred: Boolean = false,
    val isWeightSupported: Boolean = false,
    val calorieCoefficient: Float = 1f
) : Parcelable {

    /**
     * Holds the 39 properties in constructor order. A property's position here is the index
     * createFromParcel reads it from.
     */
    private fun values(): List<Any?> = listOf(
        code, title, duration, tool, changeSides, sexyness, stance, rest, skillRequired, skillMax,
        constraintPositive, constraintNegative, categoryCardio, categoryPlyometric, categoryLowerBody,
        categoryUpperBody, categoryShoulderAndBack, categoryCore, categoryStretching, categoryYoga,
        categoryBalance, categoryWarmup, remote, breathing, hints, harder, easier, looksCool, impact, noisy,
        reps, repsDouble, repsCountTimes, repsHint, muscleIntensity, muscleIntensityStretch,
        areRepsPreferred, isWeightSupported, calorieCoefficient
    )

    /**
     * writeValue tags each value with its type, so readValue can restore it with no per-field
     * reader. writeValue throws for any value whose type it cannot marshal, such as the tool, the
     * stance or the Muscle maps.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = values().forEach { dest.writeValue(it) }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Exercise> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Exercise {
                // Reads exactly 39 values, the count values() writes. A different count would
                // misalign every cast that follows.
                val v = List(39) { parcel.readValue(Exercise::class.java.classLoader) }
                // Casts each value by index, so v[2] is duration and v[38] is calorieCoefficient.
                // Only v[33], repsHint, may be null. A null or a wrong type in any other slot
                // makes its cast throw.
                return Exercise(
                    v[0] as String, v[1] as String, v[2] as Int, v[3] as FitnessTool, v[4] as Boolean,
                    v[5] as Int, v[6] as Stance, v[7] as Boolean, v[8] as Int, v[9] as Int, v[10] as String,
                    v[11] as String, v[12] as Int, v[13] as Int, v[14] as Int, v[15] as Int, v[16] as Int,
                    v[17] as Int, v[18] as Int, v[19] as Int, v[20] as Int, v[21] as Int, v[22] as Boolean,
                    v[23] as List<String>, v[24] as List<String>, v[25] as List<String>, v[26] as List<String>,
                    v[27] as Int, v[28] as Int, v[29] as Int, v[30] as Int, v[31] as Boolean,
                    v[32] as List<Float>, v[33] as String?, v[34] as Map<Muscle, Int>, v[35] as Map<Muscle, Int>,
                    v[36] as Boolean, v[37] as Boolean, v[38] as Float
                )
            }

            override fun newArray(size: Int): Array<Exercise?> = arrayOfNulls(size)
        }
    }
}
