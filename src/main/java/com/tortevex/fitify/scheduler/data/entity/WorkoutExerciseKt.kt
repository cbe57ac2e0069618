/*
 * Holds two seconds constants, exposed to Java through the WorkoutExerciseKt class.
 */
@file:JvmName("WorkoutExerciseKt")

package com.tortevex.fitify.scheduler.data.entity

const val TIME_BASED_EXERCISE_SKIPPED_TIME_IN_SEC = 5
const val REPS_BASED_EXERCISE_SKIPPED_TIME_IN_SEC = 10
