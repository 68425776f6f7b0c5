/*
 * Supplies the DataContract.Model binding. Each get() first asks modelProvider for an
 * AccusationModel, then passes it to the module's providePresenter and returns the result, so the
 * model is resolved before the module method runs.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.DataContract;
import com.alralix.pro.alralix.mvp.model.AccusationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccusationPresenterFactory implements Factory<DataContract.Model> {
  private final AccusationModule module;

  private final Provider<AccusationModel> modelProvider;

  public AccusationPresenterFactory(AccusationModule module,
      Provider<AccusationModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DataContract.Model get() {
    return providePresenter();
  }

  /**
   * Dagger's Preconditions.checkNotNull throws a NullPointerException with the given message if
   * the module returns null, so a null never reaches the injection site.
   */
  public DataContract.Model providePresenter() {
    return Preconditions.checkNotNull(
            module.providePresenter(modelProvider.get()), 
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataContract.Model> create(AccusationModule module,
      Provider<AccusationModel> modelProvider) {
    return new AccusationPresenterFactory(module, modelProvider);
  }
}
