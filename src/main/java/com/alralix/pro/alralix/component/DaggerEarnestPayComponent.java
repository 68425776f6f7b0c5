/*
 * Wires EarnestPayActivity's presenter from an EarnestPayModule and an AppComponent, using the
 * OrderPay contract types. build() demands both inputs. initialize chains the repository manager
 * into an EarnestPayModel and that model into the module's contract-model factory, caching the
 * contract model and the view. Every inject() makes a new EarneatPayPresenter from the cached pair
 * and the app's rxErrorHandler, and assigns it through the base activity injector.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.EarnestPayModule;
import com.alralix.pro.alralix.di.module.EarnestPayPresenterFactory;
import com.alralix.pro.alralix.di.module.EarnestPayViewFactory;
import com.alralix.pro.alralix.mvp.contract.OrderPay;
import com.alralix.pro.alralix.mvp.model.EarnestPayModel;
import com.alralix.pro.alralix.mvp.model.EarnestPayModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.EarneatPayPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestPayActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for EarnestPayActivity. It requires an EarnestPayModule and an AppComponent, and sets the presenter.
 */
public final class DaggerEarnestPayComponent implements EarnestPayActivityInjector {
    /**
     * Not wrapped in DoubleCheck, so repositoryManager() is called again for every model the
     * factory builds.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<EarnestPayModel> modelProvider;

    /**
     * Typed as OrderPay.Model while the model underneath is an EarnestPayModel; DoubleCheck keeps
     * the single instance the module returns first.
     */
    private Provider<OrderPay.Model> contractModelProvider;

    private Provider<OrderPay.View2> viewProvider;

    private AppComponent appComponent;

    private DaggerEarnestPayComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The factories receive the provider fields by value at this moment, which is why the
     * repository, model and contract lines must keep this order.
     */
    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = EarnestPayModel_Factory.create(repositoryManagerProvider);
        this.contractModelProvider = DoubleCheck.provider(EarnestPayPresenterFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(EarnestPayViewFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(EarnestPayActivity instance) {
        // A fresh presenter per call, sharing the cached contract model and view; a null error
        // handler throws NullPointerException first.
        BaseActivity_MembersInjector.injectMPresenter(instance, new EarneatPayPresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    }

    public static final class Builder {
        private EarnestPayModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Throws IllegalStateException naming whichever input is missing, checking the module
         * before the AppComponent.
         */
        public EarnestPayActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(EarnestPayModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEarnestPayComponent(this);
        }

        /**
         * Rejects null at once and returns the builder for chaining.
         */
        public Builder earnestPayModule(EarnestPayModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Lets the model factory request the repository manager lazily and fails fast if the
     * AppComponent yields null.
     */
    private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
