/*
 * Wires ShowPhotoActivity's dependencies from a ShowPhotoModule and an AppComponent. build()
 * verifies both were set and constructs the component, whose initialize() links a repository
 * manager provider to the ShowPhotoModel factory, feeds that into a memoized
 * ServicePayContract.Model provider, and memoizes a ServicePayContract.View2 provider taken from
 * the module. Each inject() call combines those two cached values with the AppComponent's
 * rxErrorHandler into a new ShowPhotoPresenter for the activity. Provider fields are written only
 * during initialize().
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.di.module.ShowPhotoModule;
import com.alralix.pro.alralix.di.module.ShowPhotoPresenterFactory;
import com.alralix.pro.alralix.di.module.ShowPhotoViewFactory;
import com.alralix.pro.alralix.mvp.contract.ServicePayContract;
import com.alralix.pro.alralix.mvp.model.ShowPhotoModel;
import com.alralix.pro.alralix.mvp.model.ShowPhotoModelFactory;
import com.alralix.pro.alralix.mvp.presenter.ShowPhotoPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.ShowPhotoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for ShowPhotoActivity. Both a ShowPhotoModule and an AppComponent are mandatory, and only the
 * presenter is injected.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerShowPhotoComponent implements ShowPhotoActivityInjector {
  // Plain factory with no DoubleCheck wrapper; only the presenter factory below reads from it.
  private Provider<ShowPhotoModel> modelProvider;

  // Holds the ServicePayContract.Model despite the field name; memoized, so one component always
  // returns one instance.
  private Provider<ServicePayContract.Model> viewProvider;

  // Forwards each get() to the AppComponent without caching.
  private Provider<com.jess.arms.integration.IRepositoryManager> appObjectProvider;

  // Supplies ServicePayContract.View2; memoized, so every injection from this component shares it.
  private Provider<ServicePayContract.View2> callbackProvider;

  // Read on every injection to obtain rxErrorHandler().
  private AppComponent appComponent;

  // Reachable only through ShowPhotoComponentBuilder.build(), which has already rejected a missing
  // module or AppComponent.
  private DaggerShowPhotoComponent(ShowPhotoComponentBuilder builder) {

    initialize(builder);
  }

  // Starts with nothing set; showPhotoModule and initialize must both run before build().
  public static ShowPhotoComponentBuilder builder() {
    return new ShowPhotoComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ShowPhotoComponentBuilder builder) {

    // This must precede modelProvider, since ShowPhotoModelFactory.create is passed the field as
    // it stands and would otherwise receive null. The call to appComponent.repositoryManager() waits until a model
    // is needed.
    this.appObjectProvider = new ShowPhotoAppObjectProvider(builder.appComponent);

    this.modelProvider =
        ShowPhotoModelFactory.create(appObjectProvider);

    // Because DoubleCheck calls the wrapped factory at most once, the Model it builds from
    // modelProvider is fixed for the life of this component.
    this.viewProvider =
        DoubleCheck.provider(
            ShowPhotoPresenterFactory.create(builder.module, modelProvider));

    this.callbackProvider =
        DoubleCheck.provider(ShowPhotoViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ShowPhotoActivity activity) {
    // The activity returned by injectActivity is ignored.
    injectActivity(activity);
  }

  private ShowPhotoActivity injectActivity(ShowPhotoActivity instance) {
    // The presenter itself is new per injection. A null from appComponent.rxErrorHandler() fails here with
    // NullPointerException.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ShowPhotoPresenter(
            viewProvider.get(),
            callbackProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private static class ShowPhotoAppObjectProvider
      implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    ShowPhotoAppObjectProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // repositoryManager() is queried on each get(); a null from it raises NullPointerException.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ShowPhotoComponentBuilder {
    private ShowPhotoModule module;

    private AppComponent appComponent;

    private ShowPhotoComponentBuilder() {}

    /**
     * Throws IllegalStateException if the module or AppComponent is missing. Repeated calls yield
     * independent components.
     */
    public ShowPhotoActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(ShowPhotoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize() takes the builder's values at this moment, so later changes to the builder do
      // not reach this component.
      return new DaggerShowPhotoComponent(this);
    }

    public ShowPhotoComponentBuilder showPhotoModule(ShowPhotoModule module) {
      // A null module throws NullPointerException immediately; calling the setter again overwrites
      // the previous module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Despite the name, this only records the AppComponent; no providers are created until
     * build().
     */
    public ShowPhotoComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
