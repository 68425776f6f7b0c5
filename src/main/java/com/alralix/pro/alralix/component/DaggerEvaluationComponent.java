/*
 * Wires EvaluationActivity's presenter from an EvaluationModule and an AppComponent supplied
 * through the Builder. Unlike its sibling components, this Builder's setter for the AppComponent
 * is named appComponent. build() still requires both inputs. initialize chains the repository
 * manager into an EvaluationModel and then into the cached EvaluationDetail contract model,
 * alongside a cached view. Each inject() builds a new EvaluationPresenter from these values and
 * the app's rxErrorHandler.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.EvaluationModule;
import com.alralix.pro.alralix.di.module.EvaluationPresenterFactory;
import com.alralix.pro.alralix.di.module.EvaluationViewFactory;
import com.alralix.pro.alralix.mvp.contract.EvaluationDetail;
import com.alralix.pro.alralix.mvp.model.EvaluationModel;
import com.alralix.pro.alralix.mvp.model.EvaluationModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.EvaluationPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for EvaluationActivity. It requires an EvaluationModule and an AppComponent, and sets the presenter.
 */
public final class DaggerEvaluationComponent implements EvaluationActivityInjector {
    /**
     * Each get() queries the AppComponent afresh; nothing is cached here.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<EvaluationModel> modelProvider;

    /**
     * The first get() runs the module's factory with a model from modelProvider, and DoubleCheck
     * returns that same object on every later call.
     */
    private Provider<EvaluationDetail.Model> contractModelProvider;

    private Provider<EvaluationDetail.View2> viewProvider;

    private AppComponent appComponent;

    private DaggerEvaluationComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Provider fields are captured by the factories at creation, so each must be assigned before
     * the line that consumes it.
     */
    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = EvaluationModel_Factory.create(repositoryManagerProvider);
        this.contractModelProvider = DoubleCheck.provider(EvaluationPresenterFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(EvaluationViewFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(EvaluationActivity instance) {
        // The activity's presenter changes on every call, while its model and view stay the cached
        // instances.
        BaseActivity_MembersInjector.injectMPresenter(instance, new EvaluationPresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    }

    public static final class Builder {
        private EvaluationModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * The component can only be created here, and only after both setters have stored non-null
         * values.
         */
        public EvaluationActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(EvaluationModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEvaluationComponent(this);
        }

        public Builder evaluationModule(EvaluationModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Unlike the other components' initialize setters, this one is named appComponent; it
         * rejects null and returns this.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Supplies the repository manager on demand so building the component never calls
     * repositoryManager() itself.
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
