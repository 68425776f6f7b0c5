/*
 * Dagger component for CircleFragment. Builder collects a CircleModule and an AppComponent; the
 * constructor wires the repository manager, the CircleModel factory and the module's CircleDetail
 * model, view and CircleAdapter providers, with DoubleCheck caching the module values. inject sets
 * a new CirclePresenter, then the cached adapter.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.CircleAdapterFactory;
import com.alralix.pro.alralix.di.module.CircleModule;
import com.alralix.pro.alralix.di.module.CirclePresenterFactory;
import com.alralix.pro.alralix.di.module.CircleViewFactory;
import com.alralix.pro.alralix.mvp.contract.CircleDetail;
import com.alralix.pro.alralix.mvp.model.CircleModel;
import com.alralix.pro.alralix.mvp.model.CircleModelFactory;
import com.alralix.pro.alralix.mvp.presenter.CirclePresenter;
import com.alralix.pro.alralix.mvp.ui.adapter.CircleAdapter;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for CircleFragment. It requires a CircleModule and an AppComponent, and sets the presenter and the adapter.
 */
public final class DaggerCircleComponent implements CircleFragmentInjector {
    /**
     * Reads appComponent.repositoryManager() on each get; a null result throws
     * NullPointerException.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<CircleModel> modelProvider;

    private Provider<CircleDetail.Model> contractModelProvider;

    private Provider<CircleDetail.View2> viewProvider;

    /**
     * Cached, so every inject on one component receives the same adapter object and whatever data
     * it holds.
     */
    private Provider<CircleAdapter> adapterProvider;

    /**
     * Held for the rxErrorHandler lookup in inject.
     */
    private AppComponent appComponent;

    private DaggerCircleComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = CircleModelFactory.create(repositoryManagerProvider);
        // The CircleDetail.Model comes from CirclePresenterFactory, created with the module and
        // modelProvider, so this must follow the modelProvider assignment.
        this.contractModelProvider = DoubleCheck.provider(CirclePresenterFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(CircleViewFactory.create(builder.module));
        this.adapterProvider = DoubleCheck.provider(CircleAdapterFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(CircleFragment instance) {
        // The presenter is new on each call while the model and view are shared; a null
        // rxErrorHandler aborts with this message.
        BaseFragment_MembersInjector.injectMPresenter(instance, new CirclePresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        CircleFragmentMembersInjector.injectAdapter(instance, adapterProvider.get());
    }

    public static final class Builder {
        private CircleModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Throws an IllegalStateException such as "...CircleModule must be set" when a piece is
         * missing; null arguments are refused earlier.
         */
        public CircleFragmentInjector build() {
            if (module == null) {
                throw new IllegalStateException(CircleModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCircleComponent(this);
        }

        public Builder circleModule(CircleModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * This builder's AppComponent setter is named appComponent, not initialize as in the other
         * components; it only stores the value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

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
