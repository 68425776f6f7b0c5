/*
 * Wires the forgotten-password screen. A Builder gathers a ForgetPasswordModule and an
 * AppComponent, and build() refuses to proceed without both. initialize() links a
 * repository-manager provider to the model, then to a cached ForgetPassword.Model and View2.
 * inject() then sets a freshly built presenter on a ForgetPasswordActivity. Providers stay idle
 * until the first inject, which is where a repositoryManager() failure would appear.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.ForgetPasswordModule;
import com.alralix.pro.alralix.di.module.ForgetPasswordPresenterFactory;
import com.alralix.pro.alralix.di.module.ForgetPasswordViewFactory;
import com.alralix.pro.alralix.mvp.contract.ForgetPassword;
import com.alralix.pro.alralix.mvp.model.ForgetPasswordModel;
import com.alralix.pro.alralix.mvp.model.ForgetPasswordModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.ForgetPasswordPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.ForgetPasswordActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ForgetPasswordComponentImpl implements ForgetPasswordActivityInjector {
  private Provider<ForgetPasswordModel> forgetPasswordModelProvider;

  /**
   * Memoized by DoubleCheck: one ForgetPassword.Model per component instance, built on the first
   * get().
   */
  private Provider<ForgetPassword.Model> presenterProvider;

  /**
   * Also memoized, so the View2 from the first injection is reused for every later activity this
   * component injects.
   */
  private Provider<ForgetPassword.View2> viewProvider;

  private com.jess.arms.di.component.AppComponent appComponent;

  private Provider<IRepositoryManager> appObjectProvider;

  private ForgetPasswordComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * appObjectProvider must be assigned before the model factory is created from it, and the model
   * provider before the presenter factory; reversing either step would pass null into a factory.
   */
  private void initialize(final Builder builder) {

    this.appObjectProvider = new AppObjectProvider(builder.appComponent);

    // Only presenterProvider reads this provider, and it does so once.
    this.forgetPasswordModelProvider = ForgetPasswordModel_Factory.create(appObjectProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            ForgetPasswordPresenterFactory.create(
                builder.module, this.forgetPasswordModelProvider));

    this.viewProvider = DoubleCheck.provider(ForgetPasswordViewFactory.create(builder.module));

    // Stored for injectActivity, which calls rxErrorHandler() on every injection.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ForgetPasswordActivity activity) {
    // Delegates and discards the returned activity.
    injectActivity(activity);
  }

  private ForgetPasswordActivity injectActivity(ForgetPasswordActivity instance) {
    // Each call makes a new presenter around the shared model and view. A null rxErrorHandler() result stops
    // injection with NullPointerException.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new ForgetPasswordPresenter(
            presenterProvider.get(),
            viewProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private ForgetPasswordModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so if both fields are unset the message names
     * ForgetPasswordModule.
     */
    public ForgetPasswordActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(
            ForgetPasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ForgetPasswordComponentImpl(this);
    }

    /**
     * Rejects null with NullPointerException; repeated calls keep the last module.
     */
    public Builder forgetPasswordModule(ForgetPasswordModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same null rule for the AppComponent, which build() then also checks for having been set.
     */
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps the AppComponent checked in build(), so get() can assume it is non-null.
   */
  private static class AppObjectProvider implements Provider<IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppObjectProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {

      // Calls appComponent.repositoryManager() anew on each get() and throws on null.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
