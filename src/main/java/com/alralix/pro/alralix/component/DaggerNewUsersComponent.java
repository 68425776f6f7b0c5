/*
 * The Builder takes a NewUserModule and an AppComponent, build() checks that both are set, and
 * initialize chains them into providers that injectFragment reads each time a NewFragment is
 * injected. Every provider made from a module factory is memoized by DoubleCheck, so one component
 * hands the same user list, LayoutManager and RxPermissions objects to every fragment it injects,
 * while each injection builds a new presenter. AppComponent is consulted for the repository
 * manager and error handler only on demand.
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.alralix.pro.alralix.di.module.NewUserModule;
import com.alralix.pro.alralix.di.module.NewUserModule_ProvideLayoutManagerFactory;
import com.alralix.pro.alralix.di.module.NewUserModule_ProvideRxPermissionsFactory;
import com.alralix.pro.alralix.di.module.NewUserModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.NewUserModule_ProvideViewFactory;
import com.alralix.pro.alralix.di.module.NewUserModule_ProvideUserListFactory;
import com.alralix.pro.alralix.mvp.contract.UserListContract;
import com.alralix.pro.alralix.mvp.model.NewUserModel;
import com.alralix.pro.alralix.mvp.model.NewUserModelFactory;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.presenter.NewUsersPresenter;
import com.alralix.pro.alralix.mvp.ui.fragment.NewFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.NewFragmentMembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Injects NewFragment with a NewUsersPresenter, a RecyclerView.LayoutManager and an RxPermissions,
 * all drawn from one NewUserModule. The presenter is handed over through BaseFragment_MembersInjector.injectMPresenter, not BaseActivity_MembersInjector.injectMPresenter.
 */
public final class DaggerNewUsersComponent implements NewFragmentInjector {
    private Provider<IRepositoryManager> appServiceProvider;

    private Provider<NewUserModel> modelProvider;

    private Provider<UserListContract.Model> viewProvider;

    private Provider<UserListContract.View2> helperProvider;

    private AppComponent appComponent;

    /**
     * The same List object goes to every NewUsersPresenter this component creates, because
     * DoubleCheck keeps the first result.
     */
    private Provider<List<UserListResponse.UserListInfo>> userListProvider;

    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private Provider<RxPermissions> rxPermissionsProvider;

    private DaggerNewUsersComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * appServiceProvider is assigned first because NewUserModelFactory takes it, and modelProvider
     * before the model factory that wraps it; reversing either pair would hand null to a factory.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = NewUserModelFactory.create(this.appServiceProvider);
        this.viewProvider = dagger.internal.DoubleCheck.provider(NewUserModule_ProvideModelFactory.create(builder.newUsersModule, this.modelProvider));
        this.helperProvider = dagger.internal.DoubleCheck.provider(NewUserModule_ProvideViewFactory.create(builder.newUsersModule));
        // Stored for injectFragment, which reads rxErrorHandler() on every injection.
        this.appComponent = builder.appComponent;
        // The list, LayoutManager and RxPermissions providers depend on the module alone.
        this.userListProvider = dagger.internal.DoubleCheck.provider(NewUserModule_ProvideUserListFactory.create(builder.newUsersModule));
        this.layoutManagerProvider = dagger.internal.DoubleCheck.provider(NewUserModule_ProvideLayoutManagerFactory.create(builder.newUsersModule));
        this.rxPermissionsProvider = dagger.internal.DoubleCheck.provider(NewUserModule_ProvideRxPermissionsFactory.create(builder.newUsersModule));
    }

    @Override
    public void inject(NewFragment fragment) {
        // The fragment returned by injectFragment is dropped; callers see the fields through their
        // own reference.
        injectFragment(fragment);
    }

    /**
     * The presenter is built and passed to BaseFragment_MembersInjector.injectMPresenter before the layout manager and RxPermissions are
     * injected. A null from AppComponent.rxErrorHandler() throws NullPointerException, so neither field is set.
     */
    private NewFragment injectFragment(NewFragment instance) {
        // Arguments run left to right: viewProvider, helperProvider, the checked error handler,
        // then the user list, so a null handler stops injection before the list provider is read.
        // Example: two fragments injected by one component get two presenters holding the same
        // list object.
        BaseFragment_MembersInjector.injectMPresenter(instance, new NewUsersPresenter(this.viewProvider.get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent
                .rxErrorHandler(), "Cannot return null from a non-@Nullable component method"), this.userListProvider.get()));
        NewFragmentMembersInjector.injectLayoutManager(instance, this.layoutManagerProvider.get());
        NewFragmentMembersInjector.injectRxPermissions(instance, this.rxPermissionsProvider.get());
        return instance;
    }

    public static final class Builder {
        private NewUserModule newUsersModule;

        private AppComponent appComponent;

        /**
         * Both NewUserModule and AppComponent are required. A missing one throws IllegalStateException
         * naming its type.
         */
        public NewFragmentInjector build() {
            // The module is checked first, so with both inputs missing only NewUserModule is
            // named.
            if (this.newUsersModule == null)
                throw new IllegalStateException(NewUserModule.class.getCanonicalName() + " must be set");
            if (this.appComponent == null)
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            // Each build() makes a new component with its own memoized list, LayoutManager and
            // RxPermissions.
            return new DaggerNewUsersComponent(this);
        }

        public Builder newUserModule(NewUserModule newUsersModule) {
            // A null module throws NullPointerException here; a repeat call replaces the stored
            // module.
            this.newUsersModule = Preconditions.checkNotNull(newUsersModule);
            return this;
        }

        /**
         * Only stores the AppComponent; the component's initialize runs inside build().
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {}
    }

    /**
     * Calls AppComponent.repositoryManager() each time get() runs and turns a null result into NullPointerException.
     */
    private static class AppServiceProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        AppServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return Preconditions.checkNotNull(this.appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
