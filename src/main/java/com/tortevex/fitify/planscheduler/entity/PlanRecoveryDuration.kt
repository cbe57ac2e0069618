package com.tortevex.fitify.planscheduler.entity

/** The range of a recovery workout's length, in minutes. */
data class PlanRecoveryDuration(val from: Int, val to: Int) : WorkoutDuration
