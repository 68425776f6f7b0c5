/*
 * Wires SplashActivity's dependencies from a SplashModule and an AppComponent. build() checks that
 * both were supplied and constructs the component, whose initialize() connects a repository
 * manager provider to the SplashModel factory, wraps the LocationContract.Model provider built on
 * it in DoubleCheck, and does the same for a LocationContract.View2 provider from the module.
 * inject() creates a SplashPresenter from the two cached values and the AppComponent's
 * rxErrorHandler and stores it in the activity.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.di.module.SplashModule;
import com.alralix.pro.alralix.di.module.SplashPresenterFactory;
import com.alralix.pro.alralix.di.module.SplashViewFactory;
import com.alralix.pro.alralix.mvp.contract.LocationContract;
import com.alralix.pro.alralix.mvp.model.SplashModel;
import com.alralix.pro.alralix.mvp.model.SplashModelFactory;
import com.alralix.pro.alralix.mvp.presenter.SplashPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.SplashActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for SplashActivity. It requires a SplashModule and an AppComponent, and sets only the
 * presenter.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerSplashComponent implements SplashActivityInjector {
  // Left unmemoized; its only reader is the presenter factory in initialize().
  private Provider<SplashModel> modelProvider;

  // Provides LocationContract.Model, not a view, despite the name; DoubleCheck keeps the first
  // instance for all later get() calls.
  private Provider<LocationContract.Model> viewProvider;

  // Delegates each get() to the AppComponent with no caching.
  private Provider<com.jess.arms.integration.IRepositoryManager> appObjectProvider;

  // Provides LocationContract.View2, cached after the first get().
  private Provider<LocationContract.View2> callbackProvider;

  // Needed at injection time, since rxErrorHandler() is fetched per call.
  private AppComponent appComponent;

  // Private; callers must go through SplashComponentBuilder so the null checks in build() always
  // run first.
  private DaggerSplashComponent(SplashComponentBuilder builder) {

    initialize(builder);
  }

  // Both splashModule and initialize must be called on the returned builder before build().
  public static SplashComponentBuilder builder() {
    return new SplashComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashComponentBuilder builder) {

    // This is assigned first because SplashModelFactory.create captures the value this field has
    // at that moment. appComponent.repositoryManager() is evaluated lazily, on the first model request.
    this.appObjectProvider = new SplashAppObjectProvider(builder.appComponent);

    this.modelProvider =
        SplashModelFactory.create(appObjectProvider);

    // The wrapped factory runs at most once per component, so the Model built from modelProvider
    // is reused by every later injection.
    this.viewProvider =
        DoubleCheck.provider(
            SplashPresenterFactory.create(builder.module, modelProvider));

    this.callbackProvider =
        DoubleCheck.provider(SplashViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SplashActivity activity) {
    // injectActivity's return value is not used.
    injectActivity(activity);
  }

  private SplashActivity injectActivity(SplashActivity instance) {
    // A fresh SplashPresenter is made on every injection, sharing the memoized model and view2. A
    // null from appComponent.rxErrorHandler() throws NullPointerException.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SplashPresenter(
            viewProvider.get(),
            callbackProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private static class SplashAppObjectProvider
      implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    SplashAppObjectProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // Called on every get(); a null repositoryManager() throws NullPointerException.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SplashComponentBuilder {
    private SplashModule module;

    private AppComponent appComponent;

    private SplashComponentBuilder() {}

    /**
     * A missing module is reported before a missing AppComponent, both as IllegalStateException.
     */
    public SplashActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the builder now; altering the builder afterwards only influences
      // components built later.
      return new DaggerSplashComponent(this);
    }

    public SplashComponentBuilder splashModule(SplashModule module) {
      // Throws NullPointerException for a null module; a repeated call replaces the stored one.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Stores the AppComponent only; provider setup happens in the component's constructor.
     */
    public SplashComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
