package com.tortevex.core.db.entity

/**
 * Row form of one exercise within one set: how well the exercise suits the set, its difficulty
 * and order there, and the skill range (-1 when the set gives none).
 */
data class DbSetExercise(
    val exerciseCode: String,
    val setCode: String,
    val suitability: Int,
    val difficulty: Int,
    val order: Int,
    val suitabilityLowerbody: Int,
    val suitabilityAbscore: Int,
    val suitabilityBack: Int,
    val suitabilityUpperbody: Int,
    val skillRequired: Int,
    val skillMax: Int
)
