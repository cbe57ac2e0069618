package com.tortevex.fitify.exercise

import com.tortevex.fitify.data.entity.CompletedExercise

/**
 * Joins every snapshot's instances in snapshot order into one list, so the aggregator sees all
 * sets together.
 */
fun <T> List<ExerciseSnapshot>.flatAggregateWith(aggregator: List<CompletedExercise.Instance>.() -> T): T {
    val instances = mutableListOf<CompletedExercise.Instance>()
    forEach { snapshot ->
        instances.addAll(snapshot.instances.data)
    }
    return instances.aggregator()
}

fun <T> List<CompletedExercise.Instance>.aggregateWith(aggregator: List<CompletedExercise.Instance>.() -> T): T =
    aggregator(this)
