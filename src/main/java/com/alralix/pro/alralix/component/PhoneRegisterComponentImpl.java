/*
 * Creates the PhoneRegisterPresenter for a PhoneRegisterActivity from a PhoneRegisterModule and an
 * AppComponent supplied to Builder. build() refuses to proceed unless both are set. The
 * constructor then calls initialize(), where the repository-manager provider feeds
 * PhoneRegisterModelFactory, whose provider feeds the module's model factory, and the model and
 * view factories are each wrapped in DoubleCheck. Each inject() call pairs those once-made model
 * and view objects with the AppComponent's rxErrorHandler() in a new presenter.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.PhoneRegisterModule;
import com.alralix.pro.alralix.di.module.PhoneRegisterModule_ModelFactory;
import com.alralix.pro.alralix.di.module.PhoneRegisterModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.SmsContract;
import com.alralix.pro.alralix.mvp.model.PhoneRegisterModel;
import com.alralix.pro.alralix.mvp.model.PhoneRegisterModelFactory;
import com.alralix.pro.alralix.mvp.presenter.PhoneRegisterPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.PhoneRegisterActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneRegisterComponentImpl implements PhoneRegisterActivityInjector {
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<PhoneRegisterModel> phoneRegisterModelProvider;
    /**
     * Gives the SmsContract.Model handed to each presenter. After its first get(), the DoubleCheck
     * wrapper keeps returning the same instance.
     */
    private Provider<SmsContract.Model> phoneRegisterPresenterProvider;
    /**
     * The SmsContract.View2 is cached the same way, so repeated inject() calls on one component
     * share a single view.
     */
    private Provider<SmsContract.View2> viewProvider;
    private AppComponent appComponent;

    private PhoneRegisterComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order follows the data flow: phoneRegisterModelProvider needs repositoryManagerProvider,
     * and the presenter-model provider needs phoneRegisterModelProvider. No AppComponent method
     * runs in this method, so a repositoryManager() returning null only surfaces on a later get()
     * or inject().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.phoneRegisterModelProvider =
                PhoneRegisterModelFactory.create(this.repositoryManagerProvider);

        this.phoneRegisterPresenterProvider =
                DoubleCheck.provider(
                        PhoneRegisterModule_ModelFactory.create(
                                builder.phoneRegisterModule, phoneRegisterModelProvider));

        this.viewProvider =
                DoubleCheck.provider(PhoneRegisterModule_ViewFactory.create(builder.phoneRegisterModule));

        // Stored for injectMembers, where rxErrorHandler() is called lazily.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(PhoneRegisterActivity phoneRegisterActivity) {
        injectMembers(phoneRegisterActivity);
    }

    /**
     * 创建 Presenter 并注入到 Activity 中
     */
    private PhoneRegisterActivity injectMembers(PhoneRegisterActivity phoneRegisterActivity) {
        // Builds a fresh presenter per call while reusing the cached model and view. A null from
        // appComponent.rxErrorHandler() throws NullPointerException here.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
                phoneRegisterActivity,
                new PhoneRegisterPresenter(
                        phoneRegisterPresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        // Arguments are evaluated left to right, so a NullPointerException from rxErrorHandler()
        // comes after the model and view have been created and cached. The caller inject() drops
        // this return value.
        return phoneRegisterActivity;
    }

    /**
     * Raw Provider around AppComponent.repositoryManager(). Its get() returns Object, which is why
     * initialize() carries the unchecked suppression.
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
         * Re-reads appComponent.repositoryManager() on each get(). A null result is rejected with
         * NullPointerException.
         */
        public IRepositoryManager getRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private PhoneRegisterModule phoneRegisterModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder phoneRegisterModule(PhoneRegisterModule phoneRegisterModule) {
            this.phoneRegisterModule = Preconditions.checkNotNull(phoneRegisterModule);
            return this;
        }

        /**
         * The module check runs first, so an empty builder fails with the PhoneRegisterModule
         * message rather than the AppComponent one. Each call makes a separate component, with its
         * own cached model and view.
         */
        public PhoneRegisterActivityInjector build() {
            if (phoneRegisterModule == null) {
                throw new IllegalStateException(PhoneRegisterModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new PhoneRegisterComponentImpl(this);
        }
    }
}
