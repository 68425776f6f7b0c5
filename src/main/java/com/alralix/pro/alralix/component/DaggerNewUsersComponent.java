package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.g;
import com.jess.arms.base.d;
import com.alralix.pro.alralix.di.module.NewUserModule;
import com.alralix.pro.alralix.di.module.NewUserModule_ProvideLayoutManagerFactory;
import com.alralix.pro.alralix.di.module.NewUserModule_ProvideRxPermissionsFactory;
import com.alralix.pro.alralix.di.module.NewUserModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.NewUserModule_ProvideViewFactory;
import com.alralix.pro.alralix.di.module.NewUserModule_ProvideUserListFactory;
import com.alralix.pro.alralix.mvp.contract.NewUsersContract;
import com.alralix.pro.alralix.mvp.model.NewUserModel;
import com.alralix.pro.alralix.mvp.model.NewUserModelFactory;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.presenter.NewUsersPresenter;
import com.alralix.pro.alralix.mvp.ui.fragment.NewFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.NewFragment_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Injects NewFragment with a NewUsersPresenter, a RecyclerView.LayoutManager and an RxPermissions,
 * all drawn from one NewUserModule. The presenter is handed over through d.a, not b.a.
 */
public final class DaggerNewUsersComponent implements NewFragmentInjector {
    private Provider<g> appServiceProvider;

    private Provider<NewUserModel> modelProvider;

    private Provider<NewUsersContract.Model> viewProvider;

    private Provider<NewUsersContract.View2> helperProvider;

    private a_2 appComponent;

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
     * appServiceProvider is created first because NewUserModelFactory needs it, and modelProvider
     * must exist before the module's model factory. The user list, layout manager and
     * RxPermissions providers depend only on the module.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = NewUserModelFactory.create(this.appServiceProvider);
        this.viewProvider = dagger.internal.a_2.a(NewUserModule_ProvideModelFactory.create(builder.newUsersModule, this.modelProvider));
        this.helperProvider = dagger.internal.a_2.a(NewUserModule_ProvideViewFactory.create(builder.newUsersModule));
        this.appComponent = builder.appComponent;
        // The list the presenter receives comes from NewUserModule, not from the model.
        this.userListProvider = dagger.internal.a_2.a(NewUserModule_ProvideUserListFactory.create(builder.newUsersModule));
        this.layoutManagerProvider = dagger.internal.a_2.a(NewUserModule_ProvideLayoutManagerFactory.create(builder.newUsersModule));
        this.rxPermissionsProvider = dagger.internal.a_2.a(NewUserModule_ProvideRxPermissionsFactory.create(builder.newUsersModule));
    }

    @Override
    public void inject(NewFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * The presenter is built and passed to d.a before the layout manager and RxPermissions are
     * injected. A null from a_2.c() throws NullPointerException, so neither field is set.
     */
    private NewFragment injectFragment(NewFragment instance) {
        // The fourth argument is the module's user list, fetched on each injection.
        d.a(instance, new NewUsersPresenter(this.viewProvider.get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent
                .c(), "Cannot return null from a non-@Nullable component method"), this.userListProvider.get()));
        NewFragment_MembersInjector.injectLayoutManager(instance, this.layoutManagerProvider.get());
        NewFragment_MembersInjector.injectRxPermissions(instance, this.rxPermissionsProvider.get());
        return instance;
    }

    public static final class Builder {
        private NewUserModule newUsersModule;

        private a_2 appComponent;

        /**
         * Both NewUserModule and a_2 are required. A missing one throws IllegalStateException
         * naming its type.
         */
        public NewFragmentInjector build() {
            if (this.newUsersModule == null)
                throw new IllegalStateException(NewUserModule.class.getCanonicalName() + " must be set");
            if (this.appComponent == null)
                throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
            return new DaggerNewUsersComponent(this);
        }

        public Builder setNewUsersModule(NewUserModule newUsersModule) {
            // Null throws NullPointerException immediately. The field name differs from the type
            // name NewUserModule.
            this.newUsersModule = Preconditions.checkNotNull(newUsersModule);
            return this;
        }

        public Builder setAppComponent(a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Instances come only from builder().
         */
        private Builder() {}
    }

    /**
     * Calls a_2.b() each time get() runs and turns a null result into NullPointerException.
     */
    private static class AppServiceProvider implements Provider<g> {
        private final a_2 appComponent;

        AppServiceProvider(a_2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public g get() {
            return Preconditions.checkNotNull(this.appComponent.b(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
