/*
 * Supplies an ExerciseHistoryRepository to Dagger by calling exerciseRepository() on the
 * SharedHiltModule instance given at construction. Both get() and the static exerciseRepository go
 * through that module method.
 */
package com.tortevex.fitify.di;

import com.tortevex.fitify.domain.ExerciseHistoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedHiltModule_ExerciseRepositoryFactory implements Factory<ExerciseHistoryRepository> {
  private final SharedHiltModule module;

  public SharedHiltModule_ExerciseRepositoryFactory(SharedHiltModule module) {
    this.module = module;
  }

  @Override
  public ExerciseHistoryRepository get() {
    return exerciseRepository(module);
  }

  public static SharedHiltModule_ExerciseRepositoryFactory create(SharedHiltModule module) {
    return new SharedHiltModule_ExerciseRepositoryFactory(module);
  }

  public static ExerciseHistoryRepository exerciseRepository(SharedHiltModule instance) {
    // A null return from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.exerciseRepository());
  }
}
