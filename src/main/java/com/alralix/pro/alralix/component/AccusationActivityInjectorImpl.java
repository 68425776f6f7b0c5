/*
 * Builds the AccusationPresenter for an AccusationActivity from an AccusationModule and the
 * app-wide AppComponent. The static builder collects both inputs, build checks they are set, and
 * the constructor wires a chain of providers. The repository manager from AppComponent feeds the
 * AccusationModel provider, which feeds the module's presenter factory. The two module-derived
 * providers are wrapped in DoubleCheck, so each injector instance creates those values once and
 * shares them across every inject call. inject then constructs a presenter from them plus the
 * error handler and hands it to BaseActivity_MembersInjector.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.di.module.AccusationModule;
import com.alralix.pro.alralix.di.module.AccusationPresenterFactory;
import com.alralix.pro.alralix.di.module.AccusationViewFactory;
import com.alralix.pro.alralix.mvp.contract.DataContract;
import com.alralix.pro.alralix.mvp.model.AccusationModel;
import com.alralix.pro.alralix.mvp.model.AccusationModelFactory;
import com.alralix.pro.alralix.mvp.presenter.AccusationPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.AccusationActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccusationActivityInjectorImpl implements AccusationInjector {
  private Provider<com.jess.arms.integration.IRepositoryManager> appManagerProvider;

  private Provider<AccusationModel> accusationModelProvider;

  /**
   * Holds the DataContract.Model made by AccusationPresenterFactory, built on the first get and
   * reused after that.
   */
  private Provider<DataContract.Model> accusationViewProvider;

  private Provider<DataContract.View2> accusationRouterProvider;

  private com.jess.arms.di.component.AppComponent appComponent;

  private AccusationActivityInjectorImpl(AccusationActivityInjectorBuilder builder) {

    initialize(builder);
  }

  public static AccusationActivityInjectorBuilder builder() {
    return new AccusationActivityInjectorBuilder();
  }

  /**
   * The raw AppManagerProvider is assigned to a typed Provider field, which is an unchecked
   * conversion, hence the suppression. The providers must be created in this order because each
   * later one takes an earlier one as input.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AccusationActivityInjectorBuilder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // This provider is not wrapped in DoubleCheck here, so any caching of the model is up to what
    // AccusationModelFactory returns.
    this.accusationModelProvider = AccusationModelFactory.create(appManagerProvider);
    
    this.accusationViewProvider = DoubleCheck.provider(AccusationPresenterFactory.create(builder.accusationModule, accusationModelProvider));

    this.accusationRouterProvider=DoubleCheck.provider(AccusationViewFactory.create(builder.accusationModule));
    // appComponent is kept only for inject, which asks it for the error handler on each call.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AccusationActivity activity) {
    injectAccusationActivity(activity);
  }

  private AccusationActivity injectAccusationActivity(AccusationActivity instance) {
    // A new AccusationPresenter is created on each inject call. A null from appComponent.rxErrorHandler()
    // throws NullPointerException here, at inject time rather than at build time.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, new AccusationPresenter(accusationViewProvider.get(), accusationRouterProvider.get(), Preconditions.checkNotNull(
        appComponent.rxErrorHandler(),
        "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Both setters must be called before build, in either order, and calling one twice keeps the
   * last value.
   */
  public static final class AccusationActivityInjectorBuilder {
    private AccusationModule accusationModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private AccusationActivityInjectorBuilder() {
    }

    public AccusationInjector build() {
      if (accusationModule == null) {
        throw new IllegalStateException(AccusationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AccusationActivityInjectorImpl(this);
    }

    public AccusationActivityInjectorBuilder accusationModule(AccusationModule accusationModule) {
      // checkNotNull throws NullPointerException on null, so a null module fails here rather than
      // in build.
      this.accusationModule = Preconditions.checkNotNull(accusationModule);
      return this;
    }

    public AccusationActivityInjectorBuilder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppManagerProvider implements Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return getAppManager();
    }

    public com.jess.arms.integration.IRepositoryManager getAppManager() {
      // This runs on each get call, so a null from appComponent.repositoryManager() is reported only when get is
      // called.
      return Preconditions.checkNotNull(
        appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
