/*
 * Wires SystemMessageActivity's dependencies from a SystemMessageModule and an AppComponent.
 * build() checks both and constructs the component; initialize() chains a repository manager
 * provider into the SystemMessageModel factory and a memoized SystemNoticeContract.Model provider,
 * and memoizes a SystemNoticeContract.View2 provider and a RecyclerView.LayoutManager provider
 * taken from the module. inject() first stores a new SystemMessagePresenter built from the cached
 * Model, View2 and the AppComponent's rxErrorHandler, then sets the cached LayoutManager on the
 * activity. All provider fields are written only in initialize().
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.di.module.SystemMessageLayoutManagerFactory;
import com.alralix.pro.alralix.di.module.SystemMessageModule;
import com.alralix.pro.alralix.di.module.SystemMessagePresenterFactory;
import com.alralix.pro.alralix.di.module.SystemMessageViewFactory;
import com.alralix.pro.alralix.mvp.contract.SystemNoticeContract;
import com.alralix.pro.alralix.mvp.model.SystemMessageModel;
import com.alralix.pro.alralix.mvp.model.SystemMessageModelFactory;
import com.alralix.pro.alralix.mvp.presenter.SystemMessagePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.SystemMessageActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SystemMessageActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for SystemMessageActivity. Besides the presenter it injects a LayoutManager. It needs
 * a SystemMessageModule and an AppComponent.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerSystemMessageComponent implements SystemMessageActivityInjector {
  // Not memoized; read only by the presenter factory during initialize().
  private Provider<SystemMessageModel> modelProvider;

  // Yields SystemNoticeContract.Model despite its name; memoized per component.
  private Provider<SystemNoticeContract.Model> viewProvider;

  // Each get() re-queries the AppComponent; nothing is cached here.
  private Provider<com.jess.arms.integration.IRepositoryManager> appObjectProvider;

  // Supplies SystemNoticeContract.View2, cached after the first get().
  private Provider<SystemNoticeContract.View2> callbackProvider;

  // Kept for the per-injection rxErrorHandler() lookup.
  private AppComponent appComponent;

  // Memoized, so every activity injected by one component receives the same LayoutManager
  // instance.
  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  // Only SystemMessageComponentBuilder.build() calls this, after its checks.
  private DaggerSystemMessageComponent(SystemMessageComponentBuilder builder) {

    initialize(builder);
  }

  // Both systemMessageModule and initialize must be called on the returned builder before build().
  public static SystemMessageComponentBuilder builder() {
    return new SystemMessageComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SystemMessageComponentBuilder builder) {

    // This must precede modelProvider because SystemMessageModelFactory.create receives this
    // field's value now; reordering would pass null. appComponent.repositoryManager() is called only when a model
    // is first requested.
    this.appObjectProvider = new SystemMessageAppObjectProvider(builder.appComponent);

    this.modelProvider =
        SystemMessageModelFactory.create(appObjectProvider);

    // DoubleCheck runs the factory at most once, so the Model derived from modelProvider stays
    // fixed for this component.
    this.viewProvider =
        DoubleCheck.provider(
            SystemMessagePresenterFactory.create(builder.module, modelProvider));

    this.callbackProvider =
        DoubleCheck.provider(SystemMessageViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;

    // Depends only on the module, so its position among the assignments does not matter.
    this.layoutManagerProvider =
        DoubleCheck.provider(
            SystemMessageLayoutManagerFactory.create(builder.module));
  }

  @Override
  public void inject(SystemMessageActivity activity) {
    // The activity returned by injectActivity is discarded.
    injectActivity(activity);
  }

  private SystemMessageActivity injectActivity(SystemMessageActivity instance) {
    // The presenter is new per injection while its first two arguments are shared. A null from
    // appComponent.rxErrorHandler() throws NullPointerException here, not in build().
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new SystemMessagePresenter(
            viewProvider.get(),
            callbackProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    // Runs after the presenter is set; a LayoutManager already attached to one RecyclerView would
    // be shared if a second activity is injected by the same component.
    SystemMessageActivityMembersInjector.injectLayoutManager(instance, layoutManagerProvider.get());
    return instance;
  }

  private static class SystemMessageAppObjectProvider
      implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    SystemMessageAppObjectProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // Called on every get(); a null repositoryManager() throws NullPointerException.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class SystemMessageComponentBuilder {
    private SystemMessageModule module;

    private AppComponent appComponent;

    private SystemMessageComponentBuilder() {}

    /**
     * The module is checked before AppComponent, so when both are missing the error names the
     * module; each successful call yields a separate component with its own cached instances.
     */
    public SystemMessageActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(SystemMessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor copies builder values now; later builder changes affect only components
      // built afterwards.
      return new DaggerSystemMessageComponent(this);
    }

    public SystemMessageComponentBuilder systemMessageModule(SystemMessageModule module) {
      // Rejects null with NullPointerException right away; a second call overwrites the earlier
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Only records the AppComponent; providers are created later in the constructor.
     */
    public SystemMessageComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
