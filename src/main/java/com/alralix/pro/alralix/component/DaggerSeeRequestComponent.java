package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.di.module.SeeRequestModule;
import com.alralix.pro.alralix.di.module.SeeRequestModule_LayoutManagerFactory;
import com.alralix.pro.alralix.di.module.SeeRequestPresenterFactory;
import com.alralix.pro.alralix.di.module.SeeRequestViewFactory;
import com.alralix.pro.alralix.mvp.contract.SeeRequestContract;
import com.alralix.pro.alralix.mvp.model.SeeRequestModel;
import com.alralix.pro.alralix.mvp.model.SeeRequestModelFactory;
import com.alralix.pro.alralix.mvp.presenter.SeeRequestPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.SeeRequestActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SeeRequestActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for SeeRequestActivity. Get it through builder(); build() succeeds only after both a
 * SeeRequestModule and an AppComponent have been set.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerSeeRequestComponent implements SeeRequestActivityInjector {
  private Provider<SeeRequestModel> modelProvider;

  private Provider<SeeRequestContract.Model> presenterViewProvider;

  private Provider<com.jess.arms.integration.IRepositoryManager> appObjectProvider;

  private Provider<SeeRequestContract.View2> callbackProvider;

  private AppComponent appComponent;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private DaggerSeeRequestComponent(SeeRequestComponentBuilder builder) {

    initialize(builder);
  }

  public static SeeRequestComponentBuilder builder() {
    return new SeeRequestComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SeeRequestComponentBuilder builder) {

    // This must come before modelProvider, because SeeRequestModelFactory.create receives this
    // field's value at that point and would get null if the lines were swapped. appComponent.repositoryManager()
    // is not called until a model is first requested.
    this.appObjectProvider = new SeeRequestAppObjectProvider(builder.appComponent);

    this.modelProvider =
        SeeRequestModelFactory.create(appObjectProvider);

    // DoubleCheck memoizes, so modelProvider is asked at most once and every injection from this
    // component shares one SeeRequestContract.Model.
    this.presenterViewProvider =
        DoubleCheck.provider(
            SeeRequestPresenterFactory
                .create(builder.module, modelProvider));

    this.callbackProvider =
        DoubleCheck.provider(SeeRequestViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;

    this.layoutManagerProvider =
        DoubleCheck.provider(
            SeeRequestModule_LayoutManagerFactory.create(builder.module));
  }

  @Override
  public void inject(SeeRequestActivity activity) {
    injectActivity(activity);
  }

  private SeeRequestActivity injectActivity(SeeRequestActivity instance) {
    // A new SeeRequestPresenter is built on each injection, but its first two arguments are
    // shared. A null from appComponent.rxErrorHandler() throws NullPointerException here, not in build().
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SeeRequestPresenter(
            presenterViewProvider.get(),
            callbackProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    // Every injection through this component gets the same LayoutManager instance. A LayoutManager
    // can be attached to only one RecyclerView at a time, so one component should serve one
    // activity instance.
    SeeRequestActivityMembersInjector.injectLayoutManager(instance, layoutManagerProvider.get());
    return instance;
  }

  private static class SeeRequestAppObjectProvider
      implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    SeeRequestAppObjectProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SeeRequestComponentBuilder {
    private SeeRequestModule module;

    private AppComponent appComponent;

    private SeeRequestComponentBuilder() {}

    /**
     * The module is checked before AppComponent. Each call returns a separate component with its own
     * memoized instances.
     */
    public SeeRequestActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(SeeRequestModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSeeRequestComponent(this);
    }

    public SeeRequestComponentBuilder seeRequestModule(SeeRequestModule module) {
      // Null is rejected at once with NullPointerException. Calling again replaces the earlier
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public SeeRequestComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
