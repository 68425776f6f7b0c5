/*
 * Wires VIPPayActivity's dependencies from a VipPayModule and an AppComponent. build() confirms
 * both are set and constructs the component, whose initialize() links a repository manager
 * provider to the VIPPayModel factory, wraps the VipPurchase.Model provider built on it in
 * DoubleCheck, and memoizes a VipPurchase.View2 provider from the module. inject() creates a
 * VIPPayPresenter from those two cached values and the AppComponent's rxErrorHandler and stores it
 * in the activity. Provider fields are written only in initialize().
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.di.module.VipPayModule;
import com.alralix.pro.alralix.di.module.VipPayPresenterFactory;
import com.alralix.pro.alralix.di.module.VipPayViewFactory;
import com.alralix.pro.alralix.mvp.contract.VipPurchase;
import com.alralix.pro.alralix.mvp.model.VIPPayModel;
import com.alralix.pro.alralix.mvp.model.VIPPayModelFactory;
import com.alralix.pro.alralix.mvp.presenter.VIPPayPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.VIPPayActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for VIPPayActivity. It requires a VipPayModule and an AppComponent, and injects only the
 * presenter.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class DaggerVIPPayComponent implements VIPPayActivityInjector {
  // Has no DoubleCheck wrapper; only the presenter factory reads it.
  private Provider<VIPPayModel> modelProvider;

  // Holds the VipPurchase.Model despite the name; memoized, so one component hands out one
  // instance.
  private Provider<VipPurchase.Model> viewProvider;

  // Forwards each get() to the AppComponent, caching nothing.
  private Provider<com.jess.arms.integration.IRepositoryManager> appObjectProvider;

  // Supplies VipPurchase.View2, cached after its first get().
  private Provider<VipPurchase.View2> callbackProvider;

  // Kept because rxErrorHandler() is fetched again on every injection.
  private AppComponent appComponent;

  // Private; only VIPPayComponentBuilder.build() creates components, after its null checks.
  private DaggerVIPPayComponent(VIPPayComponentBuilder builder) {

    initialize(builder);
  }

  // vipPayModule and initialize must both be called on the returned builder before build().
  public static VIPPayComponentBuilder builder() {
    return new VIPPayComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final VIPPayComponentBuilder builder) {

    // This is assigned before modelProvider because VIPPayModelFactory.create receives the field's
    // value as it is now. appComponent.repositoryManager() is called lazily, when a model is first needed.
    this.appObjectProvider = new VIPPayAppObjectProvider(builder.appComponent);

    this.modelProvider =
        VIPPayModelFactory.create(appObjectProvider);

    // DoubleCheck invokes the wrapped factory at most once, so the Model built from modelProvider
    // lasts for the whole component.
    this.viewProvider =
        DoubleCheck.provider(
            VipPayPresenterFactory.create(builder.module, modelProvider));

    this.callbackProvider =
        DoubleCheck.provider(VipPayViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(VIPPayActivity activity) {
    // injectActivity's return value is dropped.
    injectActivity(activity);
  }

  private VIPPayActivity injectActivity(VIPPayActivity instance) {
    // A fresh VIPPayPresenter is created per injection around the shared model and view2. A null
    // from appComponent.rxErrorHandler() throws NullPointerException.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new VIPPayPresenter(
            viewProvider.get(),
            callbackProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private static class VIPPayAppObjectProvider
      implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    VIPPayAppObjectProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      // repositoryManager() is called on each get(); a null result raises NullPointerException.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class VIPPayComponentBuilder {
    private VipPayModule module;

    private AppComponent appComponent;

    private VIPPayComponentBuilder() {}

    /**
     * A missing module or AppComponent raises IllegalStateException. Repeated calls produce independent
     * components.
     */
    public VIPPayActivityInjector build() {
      // Checked before AppComponent, so with both missing the message names the module.
      if (module == null) {
        throw new IllegalStateException(VipPayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the builder now; later changes to the builder only affect components
      // built afterwards.
      return new DaggerVIPPayComponent(this);
    }

    public VIPPayComponentBuilder vipPayModule(VipPayModule module) {
      // A null module throws NullPointerException at once; calling again replaces the stored
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Only stores the AppComponent; the providers are built later, in the constructor.
     */
    public VIPPayComponentBuilder initialize(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
