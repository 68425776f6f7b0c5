/*
 * Supplies a PersonalPublishActivity's dependencies for Dagger. injectMembers takes a
 * PersonalPublishPresenter and a RecyclerView layout manager from their providers and writes them
 * into the activity. The static injectLayoutManager sets only the layoutManager field, so it can
 * be used without an injector instance.
 */
package com.alralix.pro.alralix.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.presenter.PersonalPublishPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonalPublishActivityMembersInjector implements MembersInjector<PersonalPublishActivity> {
  private Provider<PersonalPublishPresenter> presenterProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public PersonalPublishActivityMembersInjector(
        Provider<PersonalPublishPresenter> presenterProvider,
        Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  @Override
  public void injectMembers(PersonalPublishActivity instance) {
    // The presenter goes in first, through the base activity's injector, and then the layout
    // manager. Each provider's get() runs once per call.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, this.presenterProvider.get());
    injectLayoutManager(instance, this.layoutManagerProvider.get());
  }

  public static void injectLayoutManager(
      PersonalPublishActivity instance, RecyclerView.LayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}
