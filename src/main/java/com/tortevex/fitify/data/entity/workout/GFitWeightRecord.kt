/*
 * Pairs a weight, as a Double, with a Date.
 */
package com.tortevex.fitify.data.entity.workout

import java.util.Date

data class GFitWeightRecord(
    val weight: Double,
    val date: Date
)
