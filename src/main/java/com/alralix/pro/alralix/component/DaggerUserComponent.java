/*
 * Wires UserFragment's dependencies from a UserModule and an AppComponent. build() checks both and
 * constructs the component, whose initialize() chains a repository manager provider into the
 * UserModel factory and a memoized AddressSelect.Model provider, and memoizes three providers
 * taken from the module: AddressSelect.View2, a FragmentManager and a list of Fragments. inject()
 * stores a new UserPresenter, built from the cached Model and View2 plus the AppComponent's
 * rxErrorHandler, and then a new FragmentListAdapter built from the cached FragmentManager and
 * fragment list. Provider fields are assigned only in initialize().
 */
package com.alralix.pro.alralix.component;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.di.module.UserFragmentListFactory;
import com.alralix.pro.alralix.di.module.UserFragmentManagerFactory;
import com.alralix.pro.alralix.di.module.UserModule;
import com.alralix.pro.alralix.di.module.UserPresenterFactory;
import com.alralix.pro.alralix.di.module.UserViewFactory;
import com.alralix.pro.alralix.mvp.contract.AddressSelect;
import com.alralix.pro.alralix.mvp.model.UserModel;
import com.alralix.pro.alralix.mvp.model.UserModelFactory;
import com.alralix.pro.alralix.mvp.presenter.UserPresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.FragmentListAdapter;
import com.alralix.pro.alralix.mvp.ui.fragment.UserFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.UserFragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Component for UserFragment. It injects a presenter and a FragmentListAdapter, and needs a
 * UserModule and an AppComponent.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerUserComponent implements UserFragmentInjector {
  // Unmemoized; its only reader is the presenter factory in initialize().
  private Provider<UserModel> modelProvider;

  // Supplies AddressSelect.Model despite the name; DoubleCheck returns the same instance on every
  // get() of one component.
  private Provider<AddressSelect.Model> viewProvider;

  // Delegates each get() to the AppComponent without caching.
  private Provider<com.jess.arms.integration.IRepositoryManager> appObjectProvider;

  // Supplies AddressSelect.View2, cached after the first get().
  private Provider<AddressSelect.View2> callbackProvider;

  // Used per injection to fetch rxErrorHandler().
  private AppComponent appComponent;

  // Memoized, so every adapter built by this component gets the same FragmentManager.
  private Provider<FragmentManager> fragmentManagerProvider;

  // Memoized too: each adapter from one component receives the same List instance, so a change to
  // the list through one adapter's holder is seen by all.
  private Provider<List<Fragment>> fragmentListProvider;

  // Only UserComponentBuilder.build() reaches this, after both null checks.
  private DaggerUserComponent(UserComponentBuilder builder) {

    initialize(builder);
  }

  // userModule and initialize must both be called on the returned builder before build().
  public static UserComponentBuilder builder() {
    return new UserComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final UserComponentBuilder builder) {

    // This must be set before modelProvider, because UserModelFactory.create gets this field's
    // value at that moment. appComponent.repositoryManager() is called only when a model is first requested.
    this.appObjectProvider = new UserAppObjectProvider(builder.appComponent);

    this.modelProvider =
        UserModelFactory.create(appObjectProvider);

    // The factory runs at most once per component, so the Model built from modelProvider is shared
    // by all later injections.
    this.viewProvider =
        DoubleCheck.provider(
            UserPresenterFactory.create(builder.module, modelProvider));

    this.callbackProvider =
        DoubleCheck.provider(UserViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;

    // Depends only on the module; order relative to the other module-based providers is free.
    this.fragmentManagerProvider =
        DoubleCheck.provider(
            UserFragmentManagerFactory.create(builder.module));

    this.fragmentListProvider =
        DoubleCheck.provider(
            UserFragmentListFactory.create(builder.module));
  }

  @Override
  public void inject(UserFragment fragment) {
    // The fragment returned by injectFragment is not used.
    injectFragment(fragment);
  }

  private UserFragment injectFragment(UserFragment instance) {
    // Unlike the activity components, this hands the fragment to com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter. A null
    // from appComponent.rxErrorHandler() throws NullPointerException here.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new UserPresenter(
            viewProvider.get(),
            callbackProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    // Set after the presenter; the adapter itself is new on each injection, while its
    // FragmentManager and fragment list are the component-wide cached ones.
    UserFragmentMembersInjector.injectAdapter(
        instance, new FragmentListAdapter(fragmentManagerProvider.get(), fragmentListProvider.get()));
    return instance;
  }

  private static class UserAppObjectProvider
      implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    UserAppObjectProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // repositoryManager() is called on every get(); a null result throws NullPointerException.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class UserComponentBuilder {
    private UserModule module;

    private AppComponent appComponent;

    private UserComponentBuilder() {}

    /**
     * Throws IllegalStateException if the module or AppComponent was never set, checking the module first.
     */
    public UserFragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(UserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize() copies builder values now, so changes made to the builder later reach only
      // components built after them.
      return new DaggerUserComponent(this);
    }

    public UserComponentBuilder userModule(UserModule module) {
      // A null module throws NullPointerException immediately; a repeated call replaces the stored
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Despite the name this only stores the AppComponent; provider wiring happens in the
     * constructor.
     */
    public UserComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
