/*
 * Describes one achievement step by its code, height and resource names.
 */
package com.tortevex.fitify.data.entity

data class AchievementType(

    val code: String,

    /**
     * Total height of achievement
     */
    val height: Int,

    val drawableResId: String,

    val titleResId: String
)
