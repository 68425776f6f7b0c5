package com.alralix.pro.alralix.component;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.g;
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

/**
 * Injector for RefundActivity, made only through Builder. The model and view are cached per
 * component instance.
 */
public final class RefundComponentImpl implements RefundActivityInjector {
    private Provider<g> repositoryManagerProvider;
    private Provider<RefundModel> refundModelProvider;
    private Provider<SubmitContract.Model> refundPresenterProvider;
    private Provider<SubmitContract.View2> viewProvider;
    private a_2 appComponent;

    private RefundComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order is load-bearing: each provider is passed into the following factory. Reordering would
     * pass a still-null field.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        // Not cached. It is read only by the DoubleCheck provider below.
        this.refundModelProvider =
                RefundModelFactory.create(this.repositoryManagerProvider);

        // DoubleCheck makes every inject on this component share one SubmitContract.Model.
        this.refundPresenterProvider =
                DoubleCheck.provider(
                        RefundModule_ModelFactory.create(
                                builder.refundModule, refundModelProvider));

        // Cached too, so all presenters from this component get the same SubmitContract.View2.
        this.viewProvider =
                DoubleCheck.provider(RefundModule_ViewFactory.create(builder.refundModule));

        // Held for injectMembers, which calls c() only when injecting.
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
        // Each call creates a new presenter. A null from appComponent.c() throws
        // NullPointerException at this point.
        com.jess.arms.base.b.a(
                refundActivity,
                new RefundPresenter(
                        refundPresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(appComponent.c(), "Cannot return null from a non-@Nullable component method")));
        return refundActivity;
    }

    /**
     * Raw Provider, the reason for the unchecked suppression on initialize.
     */
    private static class RepositoryManagerProvider implements Provider {
        private final a_2 appComponent;

        RepositoryManagerProvider(a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Object get() {
            return getRepositoryManager();
        }

        /**
         * Calls appComponent.b() on every get(). A null result throws NullPointerException.
         */
        public g getRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.b(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private RefundModule refundModule;
        private a_2 appComponent;

        private Builder() {
        }

        public Builder setAppComponent(a_2 appComponent) {
            // Null fails here with NullPointerException.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setRefundModule(RefundModule refundModule) {
            this.refundModule = Preconditions.checkNotNull(refundModule);
            return this;
        }

        /**
         * Throws IllegalStateException naming the missing type unless both setters were called.
         */
        public RefundActivityInjector build() {
            if (refundModule == null) {
                throw new IllegalStateException(RefundModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
            }

            return new RefundComponentImpl(this);
        }
    }
}
