package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.alralix.pro.alralix.di.module.LoginModule;
import com.alralix.pro.alralix.di.module.LoginModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.LoginModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.OpenIdContract;
import com.alralix.pro.alralix.mvp.model.LoginModel;
import com.alralix.pro.alralix.mvp.model.LoginModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.LoginPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies LoginActivity with a LoginPresenter built from a LoginModule and an AppComponent. Repeated
 * inject() calls each produce a separate presenter.
 */
public final class DaggerLoginComponent implements LoginActivityInjector {
    private Provider<IRepositoryManager> appServiceProvider;

    private Provider<LoginModel> modelProvider;

    private Provider<OpenIdContract.Model> viewProvider;

    private Provider<OpenIdContract.View2> helperProvider;

    private AppComponent appComponent;

    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are wired in dependency order: AppServiceProvider, then LoginModel_Factory, then
     * the module factories. Only the model chain depends on AppComponent. helperProvider depends on the
     * module alone.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = LoginModel_Factory.create(this.appServiceProvider);
        this.viewProvider = dagger.internal.DoubleCheck.provider(LoginModule_ProvideModelFactory.create(builder.loginModule, this.modelProvider));
        this.helperProvider = dagger.internal.DoubleCheck.provider(LoginModule_ProvideViewFactory.create(builder.loginModule));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(LoginActivity activity) {
        injectActivity(activity);
    }

    /**
     * The third presenter argument comes from AppComponent.rxErrorHandler() at injection time. If it is null, injection
     * stops with NullPointerException and the activity gets no presenter.
     */
    private LoginActivity injectActivity(LoginActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, new LoginPresenter(this.viewProvider.get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    public static final class Builder {
        private LoginModule loginModule;

        private AppComponent appComponent;

        /**
         * A missing LoginModule or AppComponent fails here with IllegalStateException naming the missing
         * type.
         */
        public LoginActivityInjector build() {
            if (this.loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            // Passing null throws NullPointerException at once and leaves the builder unchanged.
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {}
    }

    /**
     * Defers AppComponent.repositoryManager() until get(). A null return is turned into NullPointerException.
     */
    private static class AppServiceProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        AppServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
