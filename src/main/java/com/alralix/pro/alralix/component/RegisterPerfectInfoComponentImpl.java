/*
 * Assembles a RegisterPerfectInfoPresenter for RegisterPerfectInfoActivity. Builder accepts a
 * RegisterPerfectInfoModule and an AppComponent, each rejected immediately if null, and build()
 * requires both before the private constructor runs initialize(). That method chains a
 * repository-manager provider into RegisterPerfectInfoModelFactory, passes the result to the
 * module's model factory, and wraps both the model and view factories in DoubleCheck. inject()
 * then builds a new presenter from the cached model, the cached view and the AppComponent's
 * rxErrorHandler(), and hands it to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.RegisterPerfectInfoModule;
import com.alralix.pro.alralix.di.module.RegisterPerfectInfoModule_ModelFactory;
import com.alralix.pro.alralix.di.module.RegisterPerfectInfoModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.RegisterContract;
import com.alralix.pro.alralix.mvp.model.RegisterPerfectInfoModel;
import com.alralix.pro.alralix.mvp.model.RegisterPerfectInfoModelFactory;
import com.alralix.pro.alralix.mvp.presenter.RegisterPerfectInfoPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.RegisterPerfectInfoActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegisterPerfectInfoComponentImpl implements RegisterPerfectInfoActivityInjector {
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RegisterPerfectInfoModel> registerPerfectInfoModelProvider;
    /**
     * Provider of the RegisterContract.Model given to each presenter. DoubleCheck invokes the
     * module factory on the first get() and reuses the result on every later one.
     */
    private Provider<RegisterContract.Model> registerPerfectInfoPresenterProvider;
    /**
     * Cached as well, so all activities injected by one component share a single
     * RegisterContract.View2 instance.
     */
    private Provider<RegisterContract.View2> viewProvider;
    private AppComponent appComponent;

    private RegisterPerfectInfoComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order is required: the model factory needs repositoryManagerProvider, and the module's
     * model factory needs registerPerfectInfoModelProvider. Creating these providers calls nothing
     * on the AppComponent, so a null repository manager only shows up later, on a get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.registerPerfectInfoModelProvider =
                RegisterPerfectInfoModelFactory.create(this.repositoryManagerProvider);

        this.registerPerfectInfoPresenterProvider =
                DoubleCheck.provider(
                        RegisterPerfectInfoModule_ModelFactory.create(
                                builder.registerPerfectInfoModule, registerPerfectInfoModelProvider));

        this.viewProvider =
                DoubleCheck.provider(RegisterPerfectInfoModule_ViewFactory.create(builder.registerPerfectInfoModule));

        // Kept for injectMembers, where rxErrorHandler() is evaluated lazily.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(RegisterPerfectInfoActivity registerPerfectInfoActivity) {
        injectMembers(registerPerfectInfoActivity);
    }

    /**
     * 创建 Presenter 并注入到 Activity 中
     */
    private RegisterPerfectInfoActivity injectMembers(RegisterPerfectInfoActivity registerPerfectInfoActivity) {
        // Builds a new presenter on every call. A null returned by appComponent.rxErrorHandler() throws
        // NullPointerException here instead of in build().
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
                registerPerfectInfoActivity,
                new RegisterPerfectInfoPresenter(
                        registerPerfectInfoPresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        // Arguments are evaluated left to right, so if rxErrorHandler() returns null, the model
        // and view have already been built and remain cached for the next attempt. inject() does
        // not use this returned activity.
        return registerPerfectInfoActivity;
    }

    /**
     * Adapts AppComponent.repositoryManager() to a raw Provider for
     * RegisterPerfectInfoModelFactory.create(). Its get() returns Object, which causes the
     * unchecked warning suppressed on initialize().
     */
    private static class RepositoryManagerProvider implements Provider {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            return getRepositoryManager();
        }

        /**
         * No caching: appComponent.repositoryManager() runs on each get(), and a null result throws
         * NullPointerException.
         */
        public IRepositoryManager getRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private RegisterPerfectInfoModule registerPerfectInfoModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder registerPerfectInfoModule(RegisterPerfectInfoModule registerPerfectInfoModule) {
            this.registerPerfectInfoModule = Preconditions.checkNotNull(registerPerfectInfoModule);
            return this;
        }

        /**
         * The module is checked before the AppComponent, so calling build() with neither set
         * throws IllegalStateException naming RegisterPerfectInfoModule. Each successful build
         * returns an independent component with its own cached model and view.
         */
        public RegisterPerfectInfoActivityInjector build() {
            if (registerPerfectInfoModule == null) {
                throw new IllegalStateException(RegisterPerfectInfoModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new RegisterPerfectInfoComponentImpl(this);
        }
    }
}
