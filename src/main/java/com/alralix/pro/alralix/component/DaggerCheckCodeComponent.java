/*
 * Dagger component for CheckCodeActivity. Builder collects a CheckCodeModule and an AppComponent;
 * the constructor wires the repository manager, the CheckCodeModel factory and the module's
 * InvitationCode model and view providers, caching the module values with DoubleCheck. Each inject
 * creates one CheckCodePresenter from the cached model and view plus the AppComponent's
 * RxErrorHandler.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.CheckCodeModule;
import com.alralix.pro.alralix.di.module.CheckCodeModule_ModelFactory;
import com.alralix.pro.alralix.di.module.CheckCodeModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.InvitationCode;
import com.alralix.pro.alralix.mvp.model.CheckCodeModel;
import com.alralix.pro.alralix.mvp.model.CheckCodeModelFactory;
import com.alralix.pro.alralix.mvp.presenter.CheckCodePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.CheckCodeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for CheckCodeActivity. It requires a CheckCodeModule and an AppComponent, and sets the presenter.
 */
public final class DaggerCheckCodeComponent implements CheckCodeActivityInjector {
    /**
     * Reads appComponent.repositoryManager() on each get; a null result throws
     * NullPointerException.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * Uncached; contractModelProvider's DoubleCheck asks it for a model only once.
     */
    private Provider<CheckCodeModel> modelProvider;

    private Provider<InvitationCode.Model> contractModelProvider;

    private Provider<InvitationCode.View2> viewProvider;

    /**
     * Held for the rxErrorHandler lookup in inject.
     */
    private AppComponent appComponent;

    private DaggerCheckCodeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = CheckCodeModelFactory.create(repositoryManagerProvider);
        // Needs modelProvider already assigned, so this line must stay below it.
        this.contractModelProvider = DoubleCheck.provider(CheckCodeModule_ModelFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(CheckCodeModule_ViewFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(CheckCodeActivity instance) {
        // Repeated inject calls on one component get new presenters around the same model and
        // view; a null rxErrorHandler aborts with this message.
        BaseActivity_MembersInjector.injectMPresenter(instance, new CheckCodePresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    }

    public static final class Builder {
        private CheckCodeModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Throws an IllegalStateException such as "...CheckCodeModule must be set" when a piece is
         * missing; the setters reject null earlier.
         */
        public CheckCodeActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(CheckCodeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCheckCodeComponent(this);
        }

        public Builder checkCodeModule(CheckCodeModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only stores the AppComponent; wiring waits for build.
         */
        public Builder initialize(AppComponent appComponent) {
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
