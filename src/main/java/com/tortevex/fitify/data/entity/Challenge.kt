/*
 * Parcelable challenge with a code, resource names, progress and a difficulty level.
 */
package com.tortevex.fitify.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class Challenge(
    val code: String,
    val titleRes: String,
    val imageRes: String,
    val progress: Int,
    val isForcedDifficulty: Boolean,
    val difficulty: Int = Difficulty.INVALID
) : Parcelable {

    object Difficulty {
        /**
         * The difficulty defaults to INVALID (-1) unless it is given; the valid levels run from 1
         * (EASY) to 3 (HARD).
         */
        const val INVALID = -1
        const val EASY = 1
        const val MEDIUM = 2
        const val HARD = 3
    }
}
