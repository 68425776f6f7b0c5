/*
 * Wires SettingActivity's dependencies from a SettingModule and an AppComponent. The builder
 * collects both, build() checks them and calls the private constructor, whose initialize() chains
 * providers: the repository manager provider feeds the SettingModel factory, which feeds the
 * memoized provider of the SimpleViewContract.Model, while the memoized SimpleViewContract.View2
 * provider comes from the module alone. inject() then builds a SettingPresenter from those two
 * values plus the AppComponent's rxErrorHandler and stores it in the activity. The provider fields
 * are assigned only in initialize() and only read afterwards.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.di.module.SettingModule;
import com.alralix.pro.alralix.di.module.SettingPresenterFactory;
import com.alralix.pro.alralix.di.module.SettingViewFactory;
import com.alralix.pro.alralix.mvp.contract.SimpleViewContract;
import com.alralix.pro.alralix.mvp.model.SettingModel;
import com.alralix.pro.alralix.mvp.model.SettingModelFactory;
import com.alralix.pro.alralix.mvp.presenter.SettingPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.SettingActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for SettingActivity. It needs a SettingModule and an AppComponent, and injects only the
 * presenter.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerSettingComponent implements SettingActivityInjector {
  // Not wrapped in DoubleCheck, so this provider caches nothing itself; it is only handed to the
  // presenter factory in initialize().
  private Provider<SettingModel> modelProvider;

  // Despite its name this yields the SimpleViewContract.Model, and DoubleCheck makes every get()
  // on one component return the same instance.
  private Provider<SimpleViewContract.Model> viewProvider;

  // Each get() asks the AppComponent again; nothing is cached at this level.
  private Provider<com.jess.arms.integration.IRepositoryManager> appObjectProvider;

  private Provider<SimpleViewContract.View2> callbackProvider;

  // Kept so injectActivity can fetch rxErrorHandler() on every injection, not just once.
  private AppComponent appComponent;

  // Private, so instances exist only after SettingComponentBuilder.build() has passed its null
  // checks.
  private DaggerSettingComponent(SettingComponentBuilder builder) {

    initialize(builder);
  }

  // The returned builder is empty; settingModule and initialize must both be called before build()
  // succeeds.
  public static SettingComponentBuilder builder() {
    return new SettingComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SettingComponentBuilder builder) {

    // This is assigned before modelProvider because SettingModelFactory.create takes this field's
    // current value. Swapping the lines would hand it null. appComponent.repositoryManager() runs only when a
    // model is first built, and a null result throws NullPointerException then.
    this.appObjectProvider = new SettingAppObjectProvider(builder.appComponent);

    this.modelProvider =
        SettingModelFactory.create(appObjectProvider);

    // DoubleCheck runs the wrapped factory at most once per component, so two activities injected
    // by the same component receive the same Model.
    this.viewProvider =
        DoubleCheck.provider(
            SettingPresenterFactory.create(builder.module, modelProvider));

    // Depends only on the module and is memoized the same way, so View2 is shared across
    // injections from one component.
    this.callbackProvider =
        DoubleCheck.provider(SettingViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SettingActivity activity) {
    // injectActivity returns the activity, but the value is dropped here.
    injectActivity(activity);
  }

  private SettingActivity injectActivity(SettingActivity instance) {
    // Each inject call creates a fresh SettingPresenter. appComponent.rxErrorHandler() is queried every time
    // and must not return null.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SettingPresenter(
            viewProvider.get(),
            callbackProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private static class SettingAppObjectProvider
      implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    SettingAppObjectProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // repositoryManager() is called on every get(); a null result throws NullPointerException
      // with the message shown.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SettingComponentBuilder {
    private SettingModule module;

    private AppComponent appComponent;

    private SettingComponentBuilder() {}

    /**
     * Throws IllegalStateException naming the first unset dependency, checking the module before
     * AppComponent.
     */
    public SettingActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize() copies what it needs from the builder, so changing the builder after this
      // call affects only components built later.
      return new DaggerSettingComponent(this);
    }

    public SettingComponentBuilder settingModule(SettingModule module) {
      // A null argument throws NullPointerException at once, so build() can fail only for a setter
      // that was never called; a second call replaces the earlier module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Only stores the AppComponent; the component's own initialize() runs later, inside the
     * constructor.
     */
    public SettingComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
