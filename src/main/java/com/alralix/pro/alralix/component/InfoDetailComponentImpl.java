/*
 * Wires the info detail screen. A Builder takes a DetailModule and an AppComponent, and build()
 * insists on both. initialize() chains a repository-manager provider through the detail model into
 * a cached LockUnlock.Model, and sets up a cached View2. inject() gives an InfoDetailActivity a
 * presenter made from those two and rxErrorHandler(). Providers run only at the first inject, so a
 * repositoryManager() failure shows there and not in build().
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.DetailModule;
import com.alralix.pro.alralix.di.module.DetailModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.DetailModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.LockUnlock;
import com.alralix.pro.alralix.mvp.model.DetailModel;
import com.alralix.pro.alralix.mvp.model.DetailModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.InfoDetailPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.InfoDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InfoDetailComponentImpl implements InfoDetailActivityInjector {
  private Provider<DetailModel> detailModelProvider;

  /**
   * DoubleCheck memoizes the LockUnlock.Model from DetailModule_ProvideModelFactory, so one
   * instance serves every injection by this component.
   */
  private Provider<LockUnlock.Model> presenterProvider;

  /**
   * Cached likewise, so all activities injected through one component share the same View2.
   */
  private Provider<LockUnlock.View2> viewProvider;

  private com.jess.arms.di.component.AppComponent appComponent;

  private Provider<IRepositoryManager> appObjectProvider;

  private InfoDetailComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * appObjectProvider comes first because the model factory captures it, and the model provider
   * precedes the presenter factory that takes it; out of order, null would be passed.
   */
  private void initialize(final Builder builder) {

    this.appObjectProvider = new AppObjectProvider(builder.appComponent);

    // presenterProvider is its only reader and asks it a single time.
    this.detailModelProvider = DetailModel_Factory.create(appObjectProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            DetailModule_ProvideModelFactory.create(builder.module, this.detailModelProvider));

    this.viewProvider =
        DoubleCheck.provider(DetailModule_ProvideViewFactory.create(builder.module));

    // Only injectActivity reads this, to call rxErrorHandler() each time.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(InfoDetailActivity activity) {
    // Delegates and drops the returned activity.
    injectActivity(activity);
  }

  private InfoDetailActivity injectActivity(InfoDetailActivity instance) {
    // Makes a new presenter on every call. A null rxErrorHandler() result throws NullPointerException with the
    // message shown.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new InfoDetailPresenter(
            presenterProvider.get(),
            viewProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private DetailModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module before appComponent, so with neither set the exception names DetailModule.
     */
    public InfoDetailActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(DetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InfoDetailComponentImpl(this);
    }

    /**
     * Null is rejected with NullPointerException; calling again replaces the module.
     */
    public Builder detailModule(DetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Stores the AppComponent for build() under the same null rule; it does not run the
     * component's private initialize(Builder).
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Keeps the AppComponent already checked by build() and looks up the repository manager only
   * when get() is called.
   */
  private static class AppObjectProvider implements Provider<IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppObjectProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {

      // Not memoized: appComponent.repositoryManager() is called for every request, and null throws.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
