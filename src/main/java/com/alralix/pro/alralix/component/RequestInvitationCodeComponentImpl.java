/*
 * Creates and injects the RequestInvitationCodePresenter for RequestInvitationCodeActivity.
 * Builder stores a RequestInvitationCodeModule and an AppComponent, rejecting null in each setter,
 * and build() throws IllegalStateException if either was never set. The constructor's initialize()
 * then links RepositoryManagerProvider to RequestInvitationCodeModelFactory and that to the
 * module's model factory, wrapping the model and view factories in DoubleCheck. Each inject() call
 * combines the single cached model and view with the AppComponent's rxErrorHandler() in a newly
 * constructed presenter.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.RequestInvitationCodeModule;
import com.alralix.pro.alralix.di.module.RequestInvitationCodeModule_ModelFactory;
import com.alralix.pro.alralix.di.module.RequestInvitationCodeModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.SubmitInfoContract;
import com.alralix.pro.alralix.mvp.model.RequestInvitationCodeModel;
import com.alralix.pro.alralix.mvp.model.RequestInvitationCodeModelFactory;
import com.alralix.pro.alralix.mvp.presenter.RequestInvitationCodePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.RequestInvitationCodeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RequestInvitationCodeComponentImpl implements RequestInvitationCodeActivityInjector {
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<RequestInvitationCodeModel> requestInvitationCodeModelProvider;
    /**
     * Yields the SubmitInfoContract.Model argument. The module factory runs on the first get()
     * only, after which DoubleCheck returns the stored object.
     */
    private Provider<SubmitInfoContract.Model> requestInvitationCodePresenterProvider;
    /**
     * Memoized the same way, so every activity injected by one component instance is given the
     * same SubmitInfoContract.View2.
     */
    private Provider<SubmitInfoContract.View2> viewProvider;
    private AppComponent appComponent;

    private RequestInvitationCodeComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each provider is built from the one assigned just before it, so the assignments cannot be
     * reordered without handing a null provider to a factory. The AppComponent is only referenced
     * here; its methods run later, when a provider's get() or inject() is called.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.requestInvitationCodeModelProvider =
                RequestInvitationCodeModelFactory.create(this.repositoryManagerProvider);

        this.requestInvitationCodePresenterProvider =
                DoubleCheck.provider(
                        RequestInvitationCodeModule_ModelFactory.create(
                                builder.requestInvitationCodeModule, requestInvitationCodeModelProvider));

        this.viewProvider =
                DoubleCheck.provider(RequestInvitationCodeModule_ViewFactory.create(builder.requestInvitationCodeModule));

        // Stored for injectMembers, which calls rxErrorHandler() only when injecting.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(RequestInvitationCodeActivity requestInvitationCodeActivity) {
        injectMembers(requestInvitationCodeActivity);
    }

    /**
     * 创建 Presenter 并注入到 Activity 中
     */
    private RequestInvitationCodeActivity injectMembers(RequestInvitationCodeActivity requestInvitationCodeActivity) {
        // Creates a fresh presenter per call while reusing the cached model and view. A null from
        // appComponent.rxErrorHandler() throws NullPointerException here.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
                requestInvitationCodeActivity,
                new RequestInvitationCodePresenter(
                        requestInvitationCodePresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        // Java evaluates the presenter's constructor arguments left to right, so the model and
        // view are already cached when a null rxErrorHandler() causes the failure. inject()
        // ignores this return value.
        return requestInvitationCodeActivity;
    }

    /**
     * Raw Provider adapter that exposes AppComponent.repositoryManager() to
     * RequestInvitationCodeModelFactory. Assigning it to a typed field is the unchecked conversion
     * suppressed on initialize().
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
         * Queries appComponent.repositoryManager() on every get() without caching. Null throws
         * NullPointerException.
         */
        public IRepositoryManager getRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private RequestInvitationCodeModule requestInvitationCodeModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder requestInvitationCodeModule(RequestInvitationCodeModule requestInvitationCodeModule) {
            this.requestInvitationCodeModule = Preconditions.checkNotNull(requestInvitationCodeModule);
            return this;
        }

        /**
         * Validates the module before the AppComponent, so an empty builder fails naming
         * RequestInvitationCodeModule. Each call creates a separate component, and no cached model
         * or view is shared with another component.
         */
        public RequestInvitationCodeActivityInjector build() {
            if (requestInvitationCodeModule == null) {
                throw new IllegalStateException(RequestInvitationCodeModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new RequestInvitationCodeComponentImpl(this);
        }
    }
}
