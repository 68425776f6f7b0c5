/*
 * Populates a SystemMessageActivity for Dagger. The constructor keeps a presenter provider and a
 * layout-manager provider, and injectMembers pulls one value from each. The presenter is passed to
 * the base activity's injector, and the layout manager is written into the activity's
 * layoutManager field.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.presenter.SystemMessagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SystemMessageActivityMembersInjector implements MembersInjector<SystemMessageActivity> {
  private Provider<SystemMessagePresenter> presenterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public SystemMessageActivityMembersInjector(
        Provider<SystemMessagePresenter> presenterProvider,
        Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  @Override
  public void injectMembers(SystemMessageActivity instance) {
    // The presenter is injected before the layout manager. Every call takes new values from the
    // providers rather than reusing earlier ones.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
    injectLayoutManager(instance, this.layoutManagerProvider.get());
  }

  public static void injectLayoutManager(
      SystemMessageActivity instance, RecyclerView.LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
