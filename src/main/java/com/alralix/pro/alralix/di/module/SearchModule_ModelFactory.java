/*
 * Supplies the UserListPageContract.Model. get() fetches a SearchModel from the provider and
 * returns it through SearchModule.provideModel unchanged.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserListPageContract;
import com.alralix.pro.alralix.mvp.model.SearchModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchModule_ModelFactory implements Factory<UserListPageContract.Model> {
  private final SearchModule module;

  /**
   * Decides whether SearchModel instances are reused between calls; this factory caches nothing.
   */
  private final Provider<SearchModel> modelProvider;

  public SearchModule_ModelFactory(SearchModule module, Provider<SearchModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserListPageContract.Model get() {
    // Provider first, then module. A null outcome throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserListPageContract.Model> create(
      SearchModule module, Provider<SearchModel> modelProvider) {
    return new SearchModule_ModelFactory(module, modelProvider);
  }
}
