/*
 * Builds and injects the RegisterPresenter for RegisterActivity. Builder holds a RegisterModule
 * and an AppComponent, and build() fails with IllegalStateException unless both are present.
 * initialize() then connects the providers, from the AppComponent's repository manager through
 * RegisterModelFactory into the module's model factory, and wraps the model and view factories in
 * DoubleCheck. Every inject() creates a presenter from those shared model and view objects and the
 * AppComponent's rxErrorHandler().
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.RegisterModule;
import com.alralix.pro.alralix.di.module.RegisterModule_ModelFactory;
import com.alralix.pro.alralix.di.module.RegisterModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.ThirdPartyLoginContract;
import com.alralix.pro.alralix.mvp.model.RegisterModel;
import com.alralix.pro.alralix.mvp.model.RegisterModelFactory;
import com.alralix.pro.alralix.mvp.presenter.RegisterPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.RegisterActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RegisterComponentImpl implements RegisterActivityInjector {
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RegisterModel> registerModelProvider;
    /**
     * Holds the ThirdPartyLoginContract.Model provider. The first get() runs the module factory,
     * and later calls return that stored model.
     */
    private Provider<ThirdPartyLoginContract.Model> registerPresenterProvider;
    /**
     * DoubleCheck also caches the view, so every RegisterActivity injected by this component
     * receives the same ThirdPartyLoginContract.View2.
     */
    private Provider<ThirdPartyLoginContract.View2> viewProvider;
    private AppComponent appComponent;

    private RegisterComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each step consumes the provider made by the previous one, so their order cannot change
     * without passing null into a factory. No repository manager is requested here, because
     * RepositoryManagerProvider only keeps the AppComponent reference.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.registerModelProvider =
                RegisterModelFactory.create(this.repositoryManagerProvider);

        this.registerPresenterProvider =
                DoubleCheck.provider(
                        RegisterModule_ModelFactory.create(
                                builder.registerModule, registerModelProvider));

        this.viewProvider =
                DoubleCheck.provider(RegisterModule_ViewFactory.create(builder.registerModule));

        // Retained for injectMembers, which calls rxErrorHandler() at injection time.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(RegisterActivity registerActivity) {
        injectMembers(registerActivity);
    }

    /**
     * 创建 Presenter 并注入到 Activity 中
     */
    private RegisterActivity injectMembers(RegisterActivity registerActivity) {
        // A new presenter per call, with cached model and view. A null from appComponent.rxErrorHandler()
        // throws NullPointerException here.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
                registerActivity,
                new RegisterPresenter(
                        registerPresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        // Because the presenter's arguments are evaluated left to right, the model and view are
        // created and cached before rxErrorHandler() is checked. The value returned here is not
        // used by inject().
        return registerActivity;
    }

    /**
     * Raw Provider over AppComponent.repositoryManager(). Assigning it to the typed field is the
     * unchecked conversion suppressed on initialize().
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
         * appComponent.repositoryManager() is called afresh on each get(). Null throws NullPointerException.
         */
        public IRepositoryManager getRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private RegisterModule registerModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder registerModule(RegisterModule registerModule) {
            this.registerModule = Preconditions.checkNotNull(registerModule);
            return this;
        }

        /**
         * The module is validated ahead of the AppComponent, so a builder with nothing set fails
         * naming RegisterModule. Each successful call creates a distinct component, and model and
         * view caches are not shared between components.
         */
        public RegisterActivityInjector build() {
            if (registerModule == null) {
                throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new RegisterComponentImpl(this);
        }
    }
}
