package com.alralix.pro.alralix.component;

import com.jess.arms.a.a.a_2;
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
 * Component for SplashActivity. It requires a SplashModule and an a_2, and sets only the
 * presenter.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerSplashComponent implements SplashActivityInjector {
  private Provider<SplashModel> modelProvider;

  private Provider<LocationContract.Model> viewProvider;

  private Provider<com.jess.arms.b.g> appObjectProvider;

  private Provider<LocationContract.View2> callbackProvider;

  private a_2 appComponent;

  private DaggerSplashComponent(SplashComponentBuilder builder) {

    initialize(builder);
  }

  public static SplashComponentBuilder builder() {
    return new SplashComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashComponentBuilder builder) {

    // This is assigned first because SplashModelFactory.create captures the value this field has
    // at that moment. appComponent.b() is evaluated lazily, on the first model request.
    this.appObjectProvider = new SplashAppObjectProvider(builder.appComponent);

    this.modelProvider =
        SplashModelFactory.create(appObjectProvider);

    // This is memoized: the LocationContract.Model is built once per component, so modelProvider
    // is consulted at most once.
    this.viewProvider =
        DoubleCheck.provider(
            SplashPresenterFactory.create(builder.module, modelProvider));

    this.callbackProvider =
        DoubleCheck.provider(SplashViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SplashActivity activity) {
    injectActivity(activity);
  }

  private SplashActivity injectActivity(SplashActivity instance) {
    // A fresh SplashPresenter is made on every injection, sharing the memoized model and view2. A
    // null from appComponent.c() throws NullPointerException.
    com.jess.arms.base.b.a(
        instance,
        new SplashPresenter(
            viewProvider.get(),
            callbackProvider.get(),
            Preconditions.checkNotNull(
                appComponent.c(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private static class SplashAppObjectProvider
      implements Provider<com.jess.arms.b.g> {
    private final a_2 appComponent;

    SplashAppObjectProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.g get() {
      return Preconditions.checkNotNull(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SplashComponentBuilder {
    private SplashModule module;

    private a_2 appComponent;

    private SplashComponentBuilder() {}

    /**
     * A missing module is reported before a missing a_2, both as IllegalStateException.
     */
    public SplashActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /**
     * Null throws NullPointerException immediately, and the last value set wins.
     */
    public SplashComponentBuilder setModule(SplashModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SplashComponentBuilder setAppComponent(a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
