/*
 * Wires EarnestDetailActivity's presenter from an EarnestDetailModule and an AppComponent. The
 * Builder takes both inputs, and build() refuses to construct the component until each is set.
 * initialize chains the repository manager into the model factory, and the model into the module's
 * contract-model factory. It also caches the contract model and the view. On each inject() a new
 * EarnestDetailPresenter receives those cached objects and the app's rxErrorHandler and is stored
 * in the activity's base presenter field.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.EarnestDetailModule;
import com.alralix.pro.alralix.di.module.EarnestDetailPresenterFactory;
import com.alralix.pro.alralix.di.module.EarnestDetailViewFactory;
import com.alralix.pro.alralix.mvp.contract.EarnestDetail;
import com.alralix.pro.alralix.mvp.model.EarnestDetailModel;
import com.alralix.pro.alralix.mvp.model.EarnestDetailModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.EarnestDetailPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for EarnestDetailActivity. It requires an EarnestDetailModule and an AppComponent, and sets the presenter.
 */
public final class DaggerEarnestDetailComponent implements EarnestDetailActivityInjector {
    /**
     * Deliberately uncached: every get() calls repositoryManager() on the AppComponent and throws
     * if it returns null.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<EarnestDetailModel> modelProvider;

    /**
     * The model factory's output is fed through the module once; DoubleCheck keeps that first
     * result for the life of this component.
     */
    private Provider<EarnestDetail.Model> contractModelProvider;

    private Provider<EarnestDetail.View2> viewProvider;

    private AppComponent appComponent;

    private DaggerEarnestDetailComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The repository provider must be assigned before the model factory captures it, and the model
     * provider before the contract factory captures it; the final line keeps the AppComponent for
     * inject().
     */
    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = EarnestDetailModel_Factory.create(repositoryManagerProvider);
        this.contractModelProvider = DoubleCheck.provider(EarnestDetailPresenterFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(EarnestDetailViewFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(EarnestDetailActivity instance) {
        // Calling inject twice on the same activity overwrites its presenter with a second
        // instance that shares the first one's model and view.
        BaseActivity_MembersInjector.injectMPresenter(instance, new EarnestDetailPresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    }

    public static final class Builder {
        private EarnestDetailModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Validation happens only here; the setter methods accept calls in any order and any
         * number of times, with the last value winning.
         */
        public EarnestDetailActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(EarnestDetailModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEarnestDetailComponent(this);
        }

        /**
         * Rejects null immediately, so a missing module surfaces as NullPointerException here
         * rather than IllegalStateException in build().
         */
        public Builder earnestDetailModule(EarnestDetailModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Defers the repositoryManager() lookup until the model is actually built, so build() itself
     * never touches it.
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
