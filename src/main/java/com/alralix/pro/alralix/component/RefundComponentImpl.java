/*
 * Produces a RefundPresenter for RefundActivity. Builder gathers a RefundModule and an
 * AppComponent, and build() validates both before the private constructor calls initialize().
 * There, the AppComponent's repository manager feeds RefundModelFactory, whose provider feeds the
 * module's model factory. That model factory and the view factory are wrapped in DoubleCheck.
 * inject() combines the single cached model and view with rxErrorHandler() into a fresh presenter
 * each time.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.RefundModule;
import com.alralix.pro.alralix.di.module.RefundModule_ModelFactory;
import com.alralix.pro.alralix.di.module.RefundModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.SubmitContract;
import com.alralix.pro.alralix.mvp.model.RefundModel;
import com.alralix.pro.alralix.mvp.model.RefundModelFactory;
import com.alralix.pro.alralix.mvp.presenter.RefundPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.RefundActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RefundComponentImpl implements RefundActivityInjector {
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RefundModel> refundModelProvider;
    /**
     * Provides the SubmitContract.Model. DoubleCheck calls the module factory once and returns the
     * stored result on each later get().
     */
    private Provider<SubmitContract.Model> refundPresenterProvider;
    /**
     * Cached in the same way, so one component gives the same SubmitContract.View2 to every
     * activity it injects.
     */
    private Provider<SubmitContract.View2> viewProvider;
    private AppComponent appComponent;

    private RefundComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The assignments depend on each other top to bottom; refundModelProvider must exist before it
     * is passed to RefundModule_ModelFactory.create(). The AppComponent is only stored here, so
     * nothing it returns is checked until injection.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.refundModelProvider =
                RefundModelFactory.create(this.repositoryManagerProvider);

        this.refundPresenterProvider =
                DoubleCheck.provider(
                        RefundModule_ModelFactory.create(
                                builder.refundModule, refundModelProvider));

        this.viewProvider =
                DoubleCheck.provider(RefundModule_ViewFactory.create(builder.refundModule));

        // Held for injectMembers, which calls rxErrorHandler() only when injecting.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(RefundActivity refundActivity) {
        injectMembers(refundActivity);
    }

    /**
     * 创建 Presenter 并注入到 Activity 中
     */
    private RefundActivity injectMembers(RefundActivity refundActivity) {
        // Each call creates a new presenter. A null from appComponent.rxErrorHandler() throws
        // NullPointerException at this point.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
                refundActivity,
                new RefundPresenter(
                        refundPresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        // Left-to-right argument evaluation means the model and view are fetched and cached before
        // rxErrorHandler() is checked, so a null handler still leaves them stored. inject()
        // ignores this return value.
        return refundActivity;
    }

    private static class RepositoryManagerProvider implements Provider {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Funnels each lookup into getRepositoryManager(), so the non-null check applies to every
         * get().
         */
        @Override
        public Object get() {
            return getRepositoryManager();
        }

        /**
         * Calls appComponent.repositoryManager() on every get(). A null result throws NullPointerException.
         */
        public IRepositoryManager getRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private RefundModule refundModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder refundModule(RefundModule refundModule) {
            this.refundModule = Preconditions.checkNotNull(refundModule);
            return this;
        }

        /**
         * Checks refundModule before appComponent, so an empty builder reports the RefundModule
         * message first. Each call returns a new component with its own model and view caches.
         */
        public RefundActivityInjector build() {
            if (refundModule == null) {
                throw new IllegalStateException(RefundModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new RefundComponentImpl(this);
        }
    }
}
