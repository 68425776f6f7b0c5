/*
 * Wires the income list screen. A Builder takes an IncomeFromListModule and an AppComponent, and
 * build() requires both. initialize() chains a repository-manager provider into the model, then
 * into a cached IncomeList.Model, View2 and RecyclerView.LayoutManager. inject() sets a presenter
 * and then the layout manager on an IncomeFromListActivity. build() calls no provider; the first
 * inject resolves the chain down to repositoryManager(), so its failures appear there.
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.IncomeFromListLayoutManagerFactory;
import com.alralix.pro.alralix.di.module.IncomeFromListModule;
import com.alralix.pro.alralix.di.module.IncomeFromListPresenterFactory;
import com.alralix.pro.alralix.di.module.IncomeFromListViewFactory;
import com.alralix.pro.alralix.mvp.contract.IncomeList;
import com.alralix.pro.alralix.mvp.model.IncomeFromListModel;
import com.alralix.pro.alralix.mvp.model.IncomeFromListModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.IncomeFromListPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.IncomeFromListActivity;
import com.alralix.pro.alralix.mvp.ui.activity.IncomeFromListActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class IncomeFromListComponentImpl implements IncomeFromListActivityInjector {
  private Provider<IncomeFromListModel> incomeFromListModelProvider;

  /**
   * DoubleCheck caches the first IncomeList.Model, so every injection through one component
   * instance shares it.
   */
  private Provider<IncomeList.Model> presenterProvider;

  private Provider<IncomeList.View2> viewProvider;

  private com.jess.arms.di.component.AppComponent appComponent;

  private Provider<IRepositoryManager> appObjectProvider;

  /**
   * Memoized too: injecting two activities with the same component gives both the same
   * LayoutManager object but two separate presenters.
   */
  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private IncomeFromListComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The step order is required: appObjectProvider before the model factory that captures it, and
   * the model provider before the presenter factory; otherwise a factory would receive null.
   */
  private void initialize(final Builder builder) {

    this.appObjectProvider = new AppObjectProvider(builder.appComponent);

    // Left uncached, but presenterProvider is its only reader and asks it just once.
    this.incomeFromListModelProvider = IncomeFromListModel_Factory.create(appObjectProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            IncomeFromListPresenterFactory.create(
                builder.module, this.incomeFromListModelProvider));

    this.viewProvider =
        DoubleCheck.provider(IncomeFromListViewFactory.create(builder.module));

    // Read on each inject through rxErrorHandler(), not resolved once.
    this.appComponent = builder.appComponent;

    this.layoutManagerProvider =
        DoubleCheck.provider(IncomeFromListLayoutManagerFactory.create(builder.module));
  }

  @Override
  public void inject(IncomeFromListActivity activity) {
    // The activity returned by injectActivity is discarded.
    injectActivity(activity);
  }

  private IncomeFromListActivity injectActivity(IncomeFromListActivity instance) {
    // New presenter per call; the view and model are the cached ones. If rxErrorHandler() returns null,
    // NullPointerException is thrown and nothing is injected.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new IncomeFromListPresenter(
            presenterProvider.get(),
            viewProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    // Runs only after the presenter step succeeds, so an exception there leaves the layout manager
    // unset too.
    IncomeFromListActivity_MembersInjector.injectLayoutManager(
        instance, layoutManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private IncomeFromListModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before appComponent, so when both are missing the exception names
     * IncomeFromListModule.
     */
    public IncomeFromListActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(
            IncomeFromListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new IncomeFromListComponentImpl(this);
    }

    /**
     * Throws NullPointerException on null; a second call replaces the first module.
     */
    public Builder module(IncomeFromListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Only stores the AppComponent for build(), with the same null rule; the component's private
     * initialize(Builder) is separate and runs from the constructor.
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds the AppComponent that build() verified, so get() needs no null check of its own on it.
   */
  private static class AppObjectProvider implements Provider<IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppObjectProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {

      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
