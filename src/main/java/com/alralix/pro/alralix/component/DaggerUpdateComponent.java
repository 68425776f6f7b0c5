package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.di.module.UpdateModule;
import com.alralix.pro.alralix.di.module.UpdatePresenterFactory;
import com.alralix.pro.alralix.di.module.UpdateViewFactory;
import com.alralix.pro.alralix.mvp.contract.AppUpdateContract;
import com.alralix.pro.alralix.mvp.model.UpdateModel;
import com.alralix.pro.alralix.mvp.model.UpdateModelFactory;
import com.alralix.pro.alralix.mvp.presenter.UpdatePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.UpdateActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for UpdateActivity. Both an UpdateModule and an AppComponent must be set before build(), and
 * only the presenter is injected.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerUpdateComponent implements UpdateActivityInjector {
  private Provider<UpdateModel> modelProvider;

  private Provider<AppUpdateContract.Model> viewProvider;

  private Provider<com.jess.arms.integration.IRepositoryManager> appObjectProvider;

  private Provider<AppUpdateContract.View2> callbackProvider;

  private AppComponent appComponent;

  private DaggerUpdateComponent(UpdateComponentBuilder builder) {

    initialize(builder);
  }

  public static UpdateComponentBuilder builder() {
    return new UpdateComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final UpdateComponentBuilder builder) {

    // This is assigned ahead of modelProvider, since UpdateModelFactory.create takes this field's
    // current value and would otherwise get null. appComponent.repositoryManager() is deferred to the first model
    // creation.
    this.appObjectProvider = new UpdateAppObjectProvider(builder.appComponent);

    this.modelProvider =
        UpdateModelFactory.create(appObjectProvider);

    // This is memoized: the AppUpdateContract.Model is created once and reused by all injections,
    // so modelProvider is asked at most once.
    this.viewProvider =
        DoubleCheck.provider(
            UpdatePresenterFactory.create(builder.module, modelProvider));

    this.callbackProvider =
        DoubleCheck.provider(UpdateViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(UpdateActivity activity) {
    injectActivity(activity);
  }

  private UpdateActivity injectActivity(UpdateActivity instance) {
    // Every injection builds a new UpdatePresenter. appComponent.rxErrorHandler() is called each time, and a
    // null result throws NullPointerException.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new UpdatePresenter(
            viewProvider.get(),
            callbackProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private static class UpdateAppObjectProvider
      implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    UpdateAppObjectProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class UpdateComponentBuilder {
    private UpdateModule module;

    private AppComponent appComponent;

    private UpdateComponentBuilder() {}

    /**
     * The module is checked before AppComponent, and either missing one raises IllegalStateException. Each
     * call creates a separate component.
     */
    public UpdateActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(UpdateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUpdateComponent(this);
    }

    public UpdateComponentBuilder updateModule(UpdateModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public UpdateComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
