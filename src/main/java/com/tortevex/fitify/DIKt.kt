/*
 * Declares Koin dependency modules: a shared one holding one Firestore instance plus repository
 * and exercise builders created per request, and a function building a module around a unit system
 * resolver passed in by the caller. Constructor arguments of the registered classes are resolved
 * from whatever the loaded modules provide.
 */
package com.tortevex.fitify

import com.tortevex.fitify.domain.ExerciseHistoryRepository
import com.tortevex.fitify.domain.UnitSystemResolver
import com.tortevex.fitify.domain.formatter.UnitOperator
import com.tortevex.fitify.domain.internal.UnitOperatorImpl
import com.tortevex.fitify.domain.internal.exercise.AddAchievementsToExercises
import com.tortevex.fitify.domain.internal.exercise.BuildExerciseHistoryChart
import com.tortevex.fitify.domain.internal.exercise.BuildExerciseHistoryCollection
import com.tortevex.fitify.domain.internal.exercise.BuildExerciseSnapshot
import com.tortevex.fitify.domain.internal.exercise.BuildInstanceSnapshot
import com.tortevex.fitify.domain.internal.exercise.ExerciseHistoryRepositoryImpl
import dev.gitlive.firebase.Firebase
import dev.gitlive.firebase.firestore.firestore
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val sharedDomainModule = module {
    single { Firebase.firestore }
    // Each injection gets a new repository, registered under its interface type.
    factoryOf(::ExerciseHistoryRepositoryImpl) bind ExerciseHistoryRepository::class

    factoryOf(::BuildExerciseSnapshot)
    factoryOf(::BuildInstanceSnapshot)
    factoryOf(::BuildExerciseHistoryCollection)
    factoryOf(::BuildExerciseHistoryChart)
    factoryOf(::AddAchievementsToExercises)
}

fun unitSystemModule(system: UnitSystemResolver) = module {
    single { system } bind UnitSystemResolver::class
    // One UnitOperatorImpl is created on first request and reused, its constructor arguments
    // resolved from the container.
    singleOf(::UnitOperatorImpl) bind UnitOperator::class
}
