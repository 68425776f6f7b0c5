/*
 * Gives a SeeRequestActivity its presenter and RecyclerView layout manager. The presenter is set
 * through the base activity's injector, and the layout manager is stored directly in the
 * activity's layoutManager field. Both come from the providers passed to the constructor.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.presenter.SeeRequestPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SeeRequestActivityMembersInjector implements MembersInjector<SeeRequestActivity> {
  private Provider<SeeRequestPresenter> presenterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public SeeRequestActivityMembersInjector(
        Provider<SeeRequestPresenter> presenterProvider,
        Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  @Override
  public void injectMembers(SeeRequestActivity instance) {
    // The order is fixed: first the presenter from presenterProvider, then the layout manager
    // through the static helper below. Each provider is queried once per call.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
    injectLayoutManager(instance, this.layoutManagerProvider.get());
  }

  public static void injectLayoutManager(
      SeeRequestActivity instance, RecyclerView.LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
