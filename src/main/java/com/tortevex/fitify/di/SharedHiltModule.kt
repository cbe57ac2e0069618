/*
 * Bridges Koin into Dagger/Hilt: each provider fetches its instance from the global Koin context,
 * so Koin must be started before Hilt requests these.
 */
package com.tortevex.fitify.di

import com.tortevex.fitify.domain.ExerciseHistoryRepository
import com.tortevex.fitify.domain.formatter.UnitOperator
import dagger.Module
import dagger.Provides
import org.koin.java.KoinJavaComponent

@Module
class SharedHiltModule {
    @Provides
    fun exerciseRepository(): ExerciseHistoryRepository {
        return KoinJavaComponent.get(ExerciseHistoryRepository::class.java)
    }

    @Provides
    fun unitOperator(): UnitOperator {
        return KoinJavaComponent.get(UnitOperator::class.java)
    }
}
