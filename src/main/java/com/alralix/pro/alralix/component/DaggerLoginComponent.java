package com.alralix.pro.alralix.component;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.g;
import com.jess.arms.base.b;
import com.alralix.pro.alralix.di.module.LoginModule;
import com.alralix.pro.alralix.di.module.LoginModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.LoginModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.LoginContract;
import com.alralix.pro.alralix.mvp.model.LoginModel;
import com.alralix.pro.alralix.mvp.model.LoginModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.LoginPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.LoginActivity;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies LoginActivity with a LoginPresenter built from a LoginModule and an a_2. Repeated
 * inject() calls each produce a separate presenter.
 */
public final class DaggerLoginComponent implements LoginActivityInjector {
    private Provider<g> appServiceProvider;

    private Provider<LoginModel> modelProvider;

    private Provider<LoginContract.Model> viewProvider;

    private Provider<LoginContract.View2> helperProvider;

    private a_2 appComponent;

    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are wired in dependency order: AppServiceProvider, then LoginModel_Factory, then
     * the module factories. Only the model chain depends on a_2. helperProvider depends on the
     * module alone.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = LoginModel_Factory.create(this.appServiceProvider);
        this.viewProvider = dagger.internal.a_2.a(LoginModule_ProvideModelFactory.create(builder.loginModule, this.modelProvider));
        this.helperProvider = dagger.internal.a_2.a(LoginModule_ProvideViewFactory.create(builder.loginModule));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(LoginActivity activity) {
        injectActivity(activity);
    }

    /**
     * The third presenter argument comes from a_2.c() at injection time. If it is null, injection
     * stops with NullPointerException and the activity gets no presenter.
     */
    private LoginActivity injectActivity(LoginActivity instance) {
        b.a(instance, new LoginPresenter(this.viewProvider.get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent.c(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    public static final class Builder {
        private LoginModule loginModule;

        private a_2 appComponent;

        /**
         * A missing LoginModule or a_2 fails here with IllegalStateException naming the missing
         * type.
         */
        public LoginActivityInjector build() {
            if (this.loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder setLoginModule(LoginModule loginModule) {
            // Passing null throws NullPointerException at once and leaves the builder unchanged.
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public Builder setAppComponent(a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {}
    }

    /**
     * Defers a_2.b() until get(). A null return is turned into NullPointerException.
     */
    private static class AppServiceProvider implements Provider<g> {
        private final a_2 appComponent;

        AppServiceProvider(a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public g get() {
            return Preconditions.checkNotNull(this.appComponent.b(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
