package com.alralix.pro.alralix.component;

import com.jess.arms.a.a.a_2;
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
 * Component for SettingActivity. It needs a SettingModule and an a_2, and injects only the
 * presenter.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerSettingComponent implements SettingActivityInjector {
  private Provider<SettingModel> modelProvider;

  private Provider<SimpleViewContract.Model> viewProvider;

  private Provider<com.jess.arms.b.g> appObjectProvider;

  private Provider<SimpleViewContract.View2> callbackProvider;

  private a_2 appComponent;

  private DaggerSettingComponent(SettingComponentBuilder builder) {

    initialize(builder);
  }

  public static SettingComponentBuilder builder() {
    return new SettingComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SettingComponentBuilder builder) {

    // This is assigned before modelProvider because SettingModelFactory.create takes this field's
    // current value. Swapping the lines would hand it null. appComponent.b() runs only when a
    // model is first built, and a null result throws NullPointerException then.
    this.appObjectProvider = new SettingAppObjectProvider(builder.appComponent);

    this.modelProvider =
        SettingModelFactory.create(appObjectProvider);

    // This is memoized. The first get() builds the SimpleViewContract.Model and later injections
    // reuse it, so modelProvider is used at most once.
    this.viewProvider =
        DoubleCheck.provider(
            SettingPresenterFactory.create(builder.module, modelProvider));

    this.callbackProvider =
        DoubleCheck.provider(SettingViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SettingActivity activity) {
    injectActivity(activity);
  }

  private SettingActivity injectActivity(SettingActivity instance) {
    // Each inject call creates a fresh SettingPresenter. appComponent.c() is queried every time
    // and must not return null.
    com.jess.arms.base.b.a(
        instance,
        new SettingPresenter(
            viewProvider.get(),
            callbackProvider.get(),
            Preconditions.checkNotNull(
                appComponent.c(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private static class SettingAppObjectProvider
      implements Provider<com.jess.arms.b.g> {
    private final a_2 appComponent;

    SettingAppObjectProvider(a_2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.b.g get() {
      return Preconditions.checkNotNull(
          appComponent.b(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SettingComponentBuilder {
    private SettingModule module;

    private a_2 appComponent;

    private SettingComponentBuilder() {}

    /**
     * Throws IllegalStateException naming the first unset dependency, checking the module before
     * a_2.
     */
    public SettingActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public SettingComponentBuilder setModule(SettingModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SettingComponentBuilder setAppComponent(a_2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
