/*
 * Builds the AuthPresenter for an AuthActivity from an AuthCodeModule and an AppComponent. builder
 * collects them through authCodeModule and the setter named initialize, and build refuses to
 * continue unless both are set. The private initialize method then links the repository manager
 * from AppComponent to an AuthCodeModel provider, which AuthCodePresenterFactory turns into a
 * VerifyCode.Model. AuthCodeViewFactory supplies a VerifyCode.View2 from the module alone. Both
 * are cached by DoubleCheck, so every inject call on one injector reuses the same pair.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.di.module.AuthCodeModule;
import com.alralix.pro.alralix.di.module.AuthCodePresenterFactory;
import com.alralix.pro.alralix.di.module.AuthCodeViewFactory;
import com.alralix.pro.alralix.mvp.contract.VerifyCode;
import com.alralix.pro.alralix.mvp.model.AuthCodeModel;
import com.alralix.pro.alralix.mvp.model.AuthCodeModelFactory;
import com.alralix.pro.alralix.mvp.presenter.AuthPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.AuthActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthActivityInjectorImpl implements AuthActivityInjector {
  private Provider<com.jess.arms.integration.IRepositoryManager> appManagerProvider;

  private Provider<AuthCodeModel> authCodeModelProvider;

  /**
   * Built once on the first get, then returned for the life of this injector.
   */
  private Provider<VerifyCode.Model> authViewProvider;

  private Provider<VerifyCode.View2> authRouterProvider;

  private com.jess.arms.di.component.AppComponent appComponent;

  private AuthActivityInjectorImpl(AuthActivityInjectorBuilder builder) {

    initialize(builder);
  }

  public static AuthActivityInjectorBuilder builder() {
    return new AuthActivityInjectorBuilder();
  }

  /**
   * This is unchecked because the raw AppManagerProvider goes into a typed field. The order
   * matters because the model provider and the presenter factory each need the provider made just
   * before them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AuthActivityInjectorBuilder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.authCodeModelProvider = AuthCodeModelFactory.create(appManagerProvider);

    this.authViewProvider =
        DoubleCheck.provider(AuthCodePresenterFactory.create(builder.authModule, authCodeModelProvider));

    this.authRouterProvider =
        DoubleCheck.provider(AuthCodeViewFactory.create(builder.authModule));

    // Used only by inject, to fetch the error handler on each call.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AuthActivity activity) {
    injectAuthActivity(activity);
  }

  private AuthActivity injectAuthActivity(AuthActivity instance) {
    // A new AuthPresenter is made on each inject call. A null from appComponent.rxErrorHandler() throws
    // NullPointerException here, at inject time.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, new AuthPresenter(authViewProvider.get(), authRouterProvider.get(), Preconditions.checkNotNull(
        appComponent.rxErrorHandler(),
        "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class AuthActivityInjectorBuilder {
    private AuthCodeModule authModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private AuthActivityInjectorBuilder() {
    }

    /**
     * Throws IllegalStateException naming the first unset input, checking the module before
     * AppComponent.
     */
    public AuthActivityInjector build() {
      if (authModule == null) {
        throw new IllegalStateException(AuthCodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AuthActivityInjectorImpl(this);
    }

    public AuthActivityInjectorBuilder authCodeModule(AuthCodeModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    /**
     * Stores AppComponent only, rejecting null; the provider wiring happens later in the private
     * initialize that the constructor runs from build.
     */
    public AuthActivityInjectorBuilder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.repositoryManager() to the Provider that AuthCodeModelFactory takes.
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
      // This runs on each get call, so a null from appComponent.repositoryManager() appears only when get is
      // called.
      return Preconditions.checkNotNull(
        appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
