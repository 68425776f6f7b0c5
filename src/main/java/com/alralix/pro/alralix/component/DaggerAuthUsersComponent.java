/*
 * Dagger component for AuthFragment. Builder collects an AuthUsersModule and an AppComponent;
 * build checks both, and the constructor wires a chain of providers: the repository manager from
 * the AppComponent, then AuthUsersModel, then the module's contract model. Module values are
 * wrapped in DoubleCheck, so each is made once per component and reused by every inject call; only
 * the AuthUsersPresenter is new on each inject.
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.AuthUsersModule;
import com.alralix.pro.alralix.di.module.AuthUsersModule_LayoutManagerFactory;
import com.alralix.pro.alralix.di.module.AuthUsersModule_ModelFactory;
import com.alralix.pro.alralix.di.module.AuthUsersModule_RxPermissionsFactory;
import com.alralix.pro.alralix.di.module.AuthUsersModule_UserListFactory;
import com.alralix.pro.alralix.di.module.AuthUsersModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.UserSearch;
import com.alralix.pro.alralix.mvp.model.AuthUsersModel;
import com.alralix.pro.alralix.mvp.model.AuthUsersModelFactory;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.presenter.AuthUsersPresenter;
import com.alralix.pro.alralix.mvp.ui.fragment.AuthFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.AuthFragmentMembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;
import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for AuthFragment. It requires an AuthUsersModule and an AppComponent, and sets the presenter, the layoutManager and the rxPermissions.
 */
public final class DaggerAuthUsersComponent implements AuthFragmentInjector {
    /**
     * Reads appComponent.repositoryManager() on every get rather than holding the result.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<AuthUsersModel> modelProvider;

    private Provider<UserSearch.Model> contractModelProvider;

    private Provider<UserSearch.View2> viewProvider;

    /**
     * Cached by DoubleCheck, so the same list object goes to every presenter this component
     * builds.
     */
    private Provider<List<UserListResponse.UserListInfo>> userListProvider;

    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private Provider<RxPermissions> rxPermissionsProvider;

    /**
     * Kept so inject can fetch the RxErrorHandler; repository access goes through
     * repositoryManagerProvider instead.
     */
    private AppComponent appComponent;

    private DaggerAuthUsersComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // Order matters: each provider is built from the one above, so modelProvider needs
        // repositoryManagerProvider, and contractModelProvider needs modelProvider, to be set
        // first.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = AuthUsersModelFactory.create(repositoryManagerProvider);
        this.contractModelProvider = DoubleCheck.provider(AuthUsersModule_ModelFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(AuthUsersModule_ViewFactory.create(builder.module));
        this.userListProvider = DoubleCheck.provider(AuthUsersModule_UserListFactory.create(builder.module));
        // Because DoubleCheck caches it, every inject on one component hands over the same
        // LayoutManager, and RecyclerView lets a LayoutManager serve only one RecyclerView at a
        // time.
        this.layoutManagerProvider = DoubleCheck.provider(AuthUsersModule_LayoutManagerFactory.create(builder.module));
        this.rxPermissionsProvider = DoubleCheck.provider(AuthUsersModule_RxPermissionsFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(AuthFragment instance) {
        // The contract model, view and list come from the cached providers; a null rxErrorHandler
        // stops injection with a NullPointerException carrying this message.
        BaseFragment_MembersInjector.injectMPresenter(instance, new AuthUsersPresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"), userListProvider.get()));
        AuthFragmentMembersInjector.injectLayoutManager(instance, layoutManagerProvider.get());
        AuthFragmentMembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    }

    public static final class Builder {
        private AuthUsersModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Fails fast with an IllegalStateException naming the missing piece, e.g.
         * "...AuthUsersModule must be set" when authUsersModule was never called; the setters
         * reject a null argument earlier.
         */
        public AuthFragmentInjector build() {
            if (module == null) {
                throw new IllegalStateException(AuthUsersModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAuthUsersComponent(this);
        }

        public Builder authUsersModule(AuthUsersModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Despite its name, this only stores the AppComponent; the wiring happens in build.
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
