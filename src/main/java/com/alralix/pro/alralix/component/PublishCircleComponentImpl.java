/*
 * Supplies PublishCircleActivity with a PublishCirclePresenter. Builder.initialize(AppComponent)
 * and publishCircleModule() store the two inputs, and build() throws IllegalStateException if
 * either is absent. The constructor's initialize() then links the providers in a chain, from the
 * AppComponent's repository manager through PublishCircleModelFactory to the module's model
 * factory. Model and view providers are wrapped in DoubleCheck, so one component hands the same
 * two objects, together with the AppComponent's rxErrorHandler(), to every presenter it builds.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.PublishCircleModule;
import com.alralix.pro.alralix.di.module.PublishCircleModule_ModelFactory;
import com.alralix.pro.alralix.di.module.PublishCircleModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.AreaContract;
import com.alralix.pro.alralix.mvp.model.PublishCircleModel;
import com.alralix.pro.alralix.mvp.model.PublishCircleModelFactory;
import com.alralix.pro.alralix.mvp.presenter.PublishCirclePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.PublishCircleActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PublishCircleComponentImpl implements PublishCircleActivityInjector {
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<PublishCircleModel> publishCircleModelProvider;
    /**
     * Source of the AreaContract.Model argument. The first get() invokes the module factory, and
     * the result is then reused.
     */
    private Provider<AreaContract.Model> publishCirclePresenterProvider;
    /**
     * Also memoized, so two activities injected by the same component end up with one shared
     * AreaContract.View2.
     */
    private Provider<AreaContract.View2> viewProvider;
    private AppComponent appComponent;

    private PublishCircleComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers must be assigned in this order because each factory call receives the one set just
     * before it. Creating RepositoryManagerProvider stores the AppComponent without calling it, so
     * build() itself never asks for the repository manager.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.publishCircleModelProvider =
                PublishCircleModelFactory.create(this.repositoryManagerProvider);

        this.publishCirclePresenterProvider =
                DoubleCheck.provider(
                        PublishCircleModule_ModelFactory.create(
                                builder.publishCircleModule, publishCircleModelProvider));

        this.viewProvider =
                DoubleCheck.provider(PublishCircleModule_ViewFactory.create(builder.publishCircleModule));

        // Saved for injectMembers, which queries rxErrorHandler() at injection time.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(PublishCircleActivity publishCircleActivity) {
        injectMembers(publishCircleActivity);
    }

    /**
     * 创建 Presenter 并注入到 Activity 中
     */
    private PublishCircleActivity injectMembers(PublishCircleActivity publishCircleActivity) {
        // Constructs a new presenter each call. A null from appComponent.rxErrorHandler() raises
        // NullPointerException here rather than during build().
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
                publishCircleActivity,
                new PublishCirclePresenter(
                        publishCirclePresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        // Because Java evaluates the presenter's arguments left to right, a null rxErrorHandler()
        // is detected only after the model and view providers have produced and cached their
        // objects. inject() discards this return value.
        return publishCircleActivity;
    }

    /**
     * Wraps AppComponent.repositoryManager() as a raw Provider so it can be handed to
     * PublishCircleModelFactory.create().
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
         * No caching: appComponent.repositoryManager() is called on every get(), and null throws
         * NullPointerException.
         */
        public IRepositoryManager getRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private PublishCircleModule publishCircleModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Records the AppComponent only. A null argument throws NullPointerException at once,
         * before build() is reached.
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder publishCircleModule(PublishCircleModule publishCircleModule) {
            this.publishCircleModule = Preconditions.checkNotNull(publishCircleModule);
            return this;
        }

        /**
         * The module is tested first, so if both inputs are missing the error names
         * PublishCircleModule. Every successful build yields an independent component whose cached
         * model and view are not shared with other components.
         */
        public PublishCircleActivityInjector build() {
            if (publishCircleModule == null) {
                throw new IllegalStateException(PublishCircleModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new PublishCircleComponentImpl(this);
        }
    }
}
