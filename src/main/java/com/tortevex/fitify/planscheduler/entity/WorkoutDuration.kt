package com.tortevex.fitify.planscheduler.entity

/** A length setting of a plan's workouts. */
interface WorkoutDuration
