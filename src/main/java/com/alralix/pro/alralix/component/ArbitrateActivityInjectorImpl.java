/*
 * Builds the ArbitratePresenter for an ArbitrateActivity from an ArbitrateModule and the app-wide
 * AppComponent. builder gathers both inputs, build rejects a missing one, and initialize creates
 * the providers. One ImageUpload.View2 comes straight from the module. An ImageUpload.Model also
 * comes from the module, fed by an ArbitrateModel provider that reads the repository manager from
 * AppComponent. Both module-derived providers are DoubleCheck-wrapped, so one injector hands the
 * same two objects to every presenter it builds: three inject calls make three presenters sharing
 * one View2 and one Model.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.di.module.ArbitrateModule;
import com.alralix.pro.alralix.di.module.ArbitrateModule_ModelFactory;
import com.alralix.pro.alralix.di.module.ContentPresenterFactory;
import com.alralix.pro.alralix.mvp.contract.ImageUpload;
import com.alralix.pro.alralix.mvp.model.ArbitrateModel;
import com.alralix.pro.alralix.mvp.model.ArbitrateModelFactory;
import com.alralix.pro.alralix.mvp.presenter.ArbitratePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.ArbitrateActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ArbitrateActivityInjectorImpl implements ArbitrateComponent {
  private Provider<ImageUpload.View2> arbitrateViewProvider;

  private Provider<com.jess.arms.integration.IRepositoryManager> appManagerProvider;

  private Provider<ArbitrateModel> arbitrateModelProvider;

  private Provider<ImageUpload.Model> arbitrateRouterProvider;

  private com.jess.arms.di.component.AppComponent appComponent;

  private ArbitrateActivityInjectorImpl(ArbitrateActivityInjectorBuilder builder) {

    initialize(builder);
  }

  public static ArbitrateActivityInjectorBuilder builder() {
    return new ArbitrateActivityInjectorBuilder();
  }

  /**
   * The suppression covers assigning the raw AppManagerProvider to a typed Provider field. The
   * view provider can come first because it needs only the module. The repository manager and
   * model providers must exist before arbitrateRouterProvider, which takes the model provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ArbitrateActivityInjectorBuilder builder) {

    this.arbitrateViewProvider = DoubleCheck.provider(ContentPresenterFactory.create(builder.arbitrateModule));

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.arbitrateModelProvider = ArbitrateModelFactory.create(appManagerProvider);
    this.arbitrateRouterProvider=   DoubleCheck.provider(ArbitrateModule_ModelFactory.create(builder.arbitrateModule, arbitrateModelProvider));
    // Stored last and read only in inject, which fetches the error handler from it.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ArbitrateActivity activity) {
    injectArbitrateActivity(activity);
  }

  private ArbitrateActivity injectArbitrateActivity(ArbitrateActivity instance) {
    // A fresh ArbitratePresenter is built per inject call from the two cached values. A null from
    // appComponent.rxErrorHandler() throws NullPointerException with this message.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, new ArbitratePresenter(arbitrateViewProvider.get(), arbitrateRouterProvider.get(), Preconditions.checkNotNull(
        appComponent.rxErrorHandler(),
        "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class ArbitrateActivityInjectorBuilder {
    private ArbitrateModule arbitrateModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private ArbitrateActivityInjectorBuilder() {
    }

    /**
     * The module is checked first, so when both inputs are missing the exception names
     * ArbitrateModule.
     */
    public ArbitrateComponent build() {
      if (arbitrateModule == null) {
        throw new IllegalStateException(ArbitrateModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ArbitrateActivityInjectorImpl(this);
    }

    public ArbitrateActivityInjectorBuilder arbitrateModule(ArbitrateModule arbitrateModule) {
      this.arbitrateModule = Preconditions.checkNotNull(arbitrateModule);
      return this;
    }

    public ArbitrateActivityInjectorBuilder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to the Provider that ArbitrateModelFactory takes.
   */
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
      // Nothing is cached here: each get asks AppComponent again, and a null result throws
      // NullPointerException at that moment rather than at build.
      return Preconditions.checkNotNull(
        appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
