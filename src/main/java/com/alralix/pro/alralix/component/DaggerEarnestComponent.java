/*
 * Wires EarnestActivity's presenter from an EarnestModule and an AppComponent. Builder.build()
 * requires both inputs. initialize then chains the providers in a fixed order: repository manager,
 * then model, then a cached contract model and a cached view. Each inject() call creates a new
 * EarnestPresenter from those cached values plus the app's rxErrorHandler and assigns it through
 * the base activity injector.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.EarnestModule;
import com.alralix.pro.alralix.di.module.EarnestPresenterFactory;
import com.alralix.pro.alralix.di.module.EarnestViewFactory;
import com.alralix.pro.alralix.mvp.contract.EarnestEvaluate;
import com.alralix.pro.alralix.mvp.model.EarnestModel;
import com.alralix.pro.alralix.mvp.model.EarnestModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.EarnestPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for EarnestActivity. It requires an EarnestModule and an AppComponent, and sets the presenter.
 */
public final class DaggerEarnestComponent implements EarnestActivityInjector {
    /**
     * Looked up on every get(), never cached, so each new EarnestModel sees the AppComponent's
     * current repository manager.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<EarnestModel> modelProvider;

    /**
     * Cached by DoubleCheck: one contract model per component, shared by every presenter that
     * inject() creates.
     */
    private Provider<EarnestEvaluate.Model> contractModelProvider;

    /**
     * Also cached, so the module's view factory runs at most once per component.
     */
    private Provider<EarnestEvaluate.View2> viewProvider;

    private AppComponent appComponent;

    private DaggerEarnestComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each factory keeps a reference to the provider field passed in, so the earlier lines must
     * run first; swapping them would capture null.
     */
    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = EarnestModel_Factory.create(repositoryManagerProvider);
        this.contractModelProvider = DoubleCheck.provider(EarnestPresenterFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(EarnestViewFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(EarnestActivity instance) {
        // The presenter is new on every call, but its model and view are the same objects each
        // time; a null error handler throws before anything is assigned.
        BaseActivity_MembersInjector.injectMPresenter(instance, new EarnestPresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    }

    public static final class Builder {
        private EarnestModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Either missing input throws IllegalStateException whose message is the missing type's
         * canonical name plus " must be set".
         */
        public EarnestActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(EarnestModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEarnestComponent(this);
        }

        /**
         * Null throws at once via checkNotNull, so build() only ever sees null when this was never
         * called.
         */
        public Builder module(EarnestModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Same contract as module(): rejects null and returns this for chaining.
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Wraps repositoryManager() so the model factory can take a Provider and call it later rather
     * than at build time.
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
