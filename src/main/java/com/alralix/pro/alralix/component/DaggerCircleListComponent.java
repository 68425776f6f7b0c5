/*
 * Wires CircleListActivity's presenter from a CircleListModule and an AppComponent. The Builder
 * collects both inputs and build() rejects either one if missing. The constructor then runs
 * initialize once to chain the providers: the repository manager feeds the model factory, and the
 * model feeds the module's contract-model factory. Each inject() call builds a new
 * CircleListPresenter from the cached model, the cached view and the app's rxErrorHandler, and
 * stores it in the activity's base presenter field.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.CircleListModule;
import com.alralix.pro.alralix.di.module.CircleListPresenterFactory;
import com.alralix.pro.alralix.di.module.CircleListViewFactory;
import com.alralix.pro.alralix.mvp.contract.CircleList;
import com.alralix.pro.alralix.mvp.model.CircleListModel;
import com.alralix.pro.alralix.mvp.model.CircleListModelFactory;
import com.alralix.pro.alralix.mvp.presenter.CircleListPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.CircleListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for CircleListActivity. It requires a CircleListModule and an AppComponent, and sets the presenter.
 */
public final class DaggerCircleListComponent implements CircleListActivityInjector {
    /**
     * Not cached: each get() asks the AppComponent again, so a fresh model is built from whatever
     * repository manager it returns at that moment.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<CircleListModel> modelProvider;

    /**
     * DoubleCheck makes the first get() create the contract model, and every later inject through
     * this component reuses that same instance.
     */
    private Provider<CircleList.Model> contractModelProvider;

    private Provider<CircleList.View2> viewProvider;

    private AppComponent appComponent;

    private DaggerCircleListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory captures the provider field as it is at creation time;
     * moving a line above its input would hand a null provider to the factory.
     */
    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = CircleListModelFactory.create(repositoryManagerProvider);
        this.contractModelProvider = DoubleCheck.provider(CircleListPresenterFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(CircleListViewFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(CircleListActivity instance) {
        // A null rxErrorHandler() throws NullPointerException before the presenter is built, so
        // the activity's presenter field is left untouched.
        BaseActivity_MembersInjector.injectMPresenter(instance, new CircleListPresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    }

    public static final class Builder {
        private CircleListModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * The module is checked first, so with neither input set the message names
         * CircleListModule.
         */
        public CircleListActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(CircleListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCircleListComponent(this);
        }

        public Builder circleListModule(CircleListModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only stores the AppComponent; no provider exists until build() runs initialize.
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the AppComponent's repositoryManager() to the Provider interface so the model factory
     * can request it lazily.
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
