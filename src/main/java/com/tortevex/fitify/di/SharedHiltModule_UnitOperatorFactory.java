/*
 * Supplies a UnitOperator to Dagger by calling unitOperator() on the SharedHiltModule held since
 * construction. get() delegates to the static unitOperator, which any caller holding a module can
 * use directly.
 */
package com.tortevex.fitify.di;

import com.tortevex.fitify.domain.formatter.UnitOperator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedHiltModule_UnitOperatorFactory implements Factory<UnitOperator> {
  private final SharedHiltModule module;

  public SharedHiltModule_UnitOperatorFactory(SharedHiltModule module) {
    this.module = module;
  }

  @Override
  public UnitOperator get() {
    return unitOperator(module);
  }

  public static SharedHiltModule_UnitOperatorFactory create(SharedHiltModule module) {
    return new SharedHiltModule_UnitOperatorFactory(module);
  }

  public static UnitOperator unitOperator(SharedHiltModule instance) {
    // checkNotNullFromProvides rejects a null operator with an exception.
    return Preconditions.checkNotNullFromProvides(instance.unitOperator());
  }
}
