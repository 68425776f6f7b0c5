/*
 * Wires and injects the presenter of PhoneLoginActivity. Builder takes a PhoneLoginModule and an
 * AppComponent, and build() rejects either one if it is missing. The private constructor then runs
 * initialize(), which chains RepositoryManagerProvider into PhoneLoginModelFactory and wraps the
 * module's model and view factories in DoubleCheck, so each is made once per component. inject()
 * then builds a PhoneLoginPresenter from that cached model and view plus the AppComponent's
 * rxErrorHandler().
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.PhoneLoginModule;
import com.alralix.pro.alralix.di.module.PhoneLoginModule_ModelFactory;
import com.alralix.pro.alralix.di.module.PhoneLoginModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.LoginContract;
import com.alralix.pro.alralix.mvp.model.PhoneLoginModel;
import com.alralix.pro.alralix.mvp.model.PhoneLoginModelFactory;
import com.alralix.pro.alralix.mvp.presenter.PhoneLoginPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.PhoneLoginActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneLoginComponentImpl implements PhoneLoginActivityInjector {
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<PhoneLoginModel> phoneLoginModelProvider;
    /**
     * Supplies the presenter's LoginContract.Model. DoubleCheck runs the module factory on the
     * first get() and returns that same object afterwards.
     */
    private Provider<LoginContract.Model> phoneLoginPresenterProvider;
    /**
     * Memoized the same way, so every activity injected through one component instance receives
     * the same view object.
     */
    private Provider<LoginContract.View2> viewProvider;
    private AppComponent appComponent;

    private PhoneLoginComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each assignment reads the provider built just above it, so reordering them would pass a null
     * provider into a factory. Nothing is fetched from the AppComponent here, because
     * RepositoryManagerProvider only stores it. The unchecked warning comes from assigning that
     * raw Provider to a typed field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.phoneLoginModelProvider =
                PhoneLoginModelFactory.create(this.repositoryManagerProvider);

        this.phoneLoginPresenterProvider =
                DoubleCheck.provider(
                        PhoneLoginModule_ModelFactory.create(
                                builder.phoneLoginModule, phoneLoginModelProvider));

        this.viewProvider =
                DoubleCheck.provider(PhoneLoginModule_ViewFactory.create(builder.phoneLoginModule));

        // Kept for injectMembers, which calls rxErrorHandler() only at injection time.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(PhoneLoginActivity phoneLoginActivity) {
        injectMembers(phoneLoginActivity);
    }

    /**
     * 创建 Presenter 并注入到 Activity 中
     */
    private PhoneLoginActivity injectMembers(PhoneLoginActivity phoneLoginActivity) {
        // A new presenter is built on every call. A null from appComponent.rxErrorHandler() throws
        // NullPointerException here, not in build().
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
                phoneLoginActivity,
                new PhoneLoginPresenter(
                        phoneLoginPresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        // Java evaluates the constructor arguments left to right, so the model and view are
        // already fetched and cached by the time a null rxErrorHandler() throws. inject() ignores
        // this return value.
        return phoneLoginActivity;
    }

    private static class RepositoryManagerProvider implements Provider {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Routes every Provider lookup through getRepositoryManager(), so the null check is never
         * skipped.
         */
        @Override
        public Object get() {
            return getRepositoryManager();
        }

        /**
         * Calls appComponent.repositoryManager() on every get() without caching. A null result throws
         * NullPointerException.
         */
        public IRepositoryManager getRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private PhoneLoginModule phoneLoginModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder phoneLoginModule(PhoneLoginModule phoneLoginModule) {
            this.phoneLoginModule = Preconditions.checkNotNull(phoneLoginModule);
            return this;
        }

        /**
         * The module is checked before the AppComponent, so builder().build() with neither set
         * fails naming PhoneLoginModule. Each successful call returns a new component with its own
         * cached model and view.
         */
        public PhoneLoginActivityInjector build() {
            if (phoneLoginModule == null) {
                throw new IllegalStateException(PhoneLoginModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new PhoneLoginComponentImpl(this);
        }
    }
}
