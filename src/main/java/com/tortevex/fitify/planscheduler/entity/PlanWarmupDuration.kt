package com.tortevex.fitify.planscheduler.entity

/** The length of a warmup, in minutes. */
data class PlanWarmupDuration(val duration: Int) : WorkoutDuration
