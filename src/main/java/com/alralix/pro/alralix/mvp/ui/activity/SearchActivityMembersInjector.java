/*
 * Injects a SearchActivity. injectMembers asks one provider for a SearchPresenter, which is handed
 * to the base activity's injector, and another for a layout manager, which lands in the activity's
 * layoutManager field. The static injectLayoutManager does only that field assignment.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.presenter.SearchPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private Provider<SearchPresenter> presenterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public SearchActivityMembersInjector(
        Provider<SearchPresenter> presenterProvider,
        Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Both values are fetched fresh from their providers on each injection, with the presenter
    // before the layout manager.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
    injectLayoutManager(instance, this.layoutManagerProvider.get());
  }

  public static void injectLayoutManager(
      SearchActivity instance, RecyclerView.LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
