/*
 * Dagger component for BindPhoneActivity, built through Builder from a BindPhoneModule and an
 * AppComponent. The constructor links the repository manager, the BindPhoneModel factory and the
 * module's IdentityVerify model and view providers, with DoubleCheck keeping one model and one
 * view per component. Each inject builds a fresh BindPhonePresenter from those shared pieces and
 * the AppComponent's RxErrorHandler.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.BindPhoneModule;
import com.alralix.pro.alralix.di.module.BindPhoneModule_ModelFactory;
import com.alralix.pro.alralix.di.module.BindPhoneModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.IdentityVerify;
import com.alralix.pro.alralix.mvp.model.BindPhoneModel;
import com.alralix.pro.alralix.mvp.model.BindPhoneModelFactory;
import com.alralix.pro.alralix.mvp.presenter.BindPhonePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.BindPhoneActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for BindPhoneActivity. It requires a BindPhoneModule and an AppComponent, and sets the presenter.
 */
public final class DaggerBindPhoneComponent implements BindPhoneActivityInjector {
    /**
     * Asks the AppComponent for its repository manager on each get; a null result throws
     * NullPointerException.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    /**
     * Not cached itself; it is read only through contractModelProvider, whose DoubleCheck calls it
     * once.
     */
    private Provider<BindPhoneModel> modelProvider;

    private Provider<IdentityVerify.Model> contractModelProvider;

    private Provider<IdentityVerify.View2> viewProvider;

    /**
     * Held only for the rxErrorHandler lookup in inject.
     */
    private AppComponent appComponent;

    private DaggerBindPhoneComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = BindPhoneModelFactory.create(repositoryManagerProvider);
        // Must follow the modelProvider assignment, since the module factory is created with it.
        this.contractModelProvider = DoubleCheck.provider(BindPhoneModule_ModelFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(BindPhoneModule_ViewFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(BindPhoneActivity instance) {
        // Everything but the presenter is reused across inject calls on this component; a null
        // rxErrorHandler aborts with this message.
        BaseActivity_MembersInjector.injectMPresenter(instance, new BindPhonePresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    }

    public static final class Builder {
        private BindPhoneModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Both pieces are required: a missing one throws an IllegalStateException with that
         * class's canonical name, e.g. "...BindPhoneModule must be set".
         */
        public BindPhoneActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(BindPhoneModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBindPhoneComponent(this);
        }

        public Builder bindPhoneModule(BindPhoneModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only records the AppComponent; nothing is wired until build.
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
