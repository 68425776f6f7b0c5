/*
 * Supplies SearchActivity with a SearchPresenter and a RecyclerView.LayoutManager. Builder gathers
 * a SearchModule and an AppComponent, and build() requires both. initialize() chains the
 * AppComponent's repository manager through SearchModelFactory into the module's model factory,
 * and wraps the model, view, user-list and layout-manager factories in DoubleCheck, so each is
 * created once per component. inject() first builds a presenter from the model, view,
 * rxErrorHandler() and user list, then injects the layout manager, so both reach the activity in
 * that order.
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.SearchModule;
import com.alralix.pro.alralix.di.module.SearchModule_LayoutManagerFactory;
import com.alralix.pro.alralix.di.module.SearchModule_ModelFactory;
import com.alralix.pro.alralix.di.module.SearchModule_UserListFactory;
import com.alralix.pro.alralix.di.module.SearchModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.UserListPageContract;
import com.alralix.pro.alralix.mvp.model.SearchModel;
import com.alralix.pro.alralix.mvp.model.SearchModelFactory;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.presenter.SearchPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.SearchActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SearchActivityMembersInjector;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchComponentImpl implements SearchActivityInjector {
    private Provider<IRepositoryManager> repositoryManagerProvider;
    private Provider<SearchModel> searchModelProvider;
    /**
     * Provides the UserListPageContract.Model. The first get() runs the module factory, and every
     * later get() returns that same model.
     */
    private Provider<UserListPageContract.Model> searchPresenterProvider;
    private Provider<UserListPageContract.View2> viewProvider;
    private AppComponent appComponent;
    /**
     * One user list per component: DoubleCheck caches the module's list, so every presenter this
     * component builds receives the same List object.
     */
    private Provider<List<UserListResponse.UserListInfo>> userListProvider;
    /**
     * Also cached, so activities injected by the same component are given one shared LayoutManager
     * instance.
     */
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private SearchComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The first three assignments must stay in order because each factory takes the provider
     * assigned just before it. The user-list and layout-manager providers depend only on the
     * module, so their placement after appComponent does not matter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.repositoryManagerProvider =
                new RepositoryManagerProvider(builder.appComponent);

        this.searchModelProvider =
                SearchModelFactory.create(this.repositoryManagerProvider);

        this.searchPresenterProvider =
                DoubleCheck.provider(
                        SearchModule_ModelFactory.create(
                                builder.searchModule, searchModelProvider));

        this.viewProvider =
                DoubleCheck.provider(SearchModule_ViewFactory.create(builder.searchModule));

        // Kept for injectMembers, which calls rxErrorHandler() at injection time.
        this.appComponent = builder.appComponent;

        this.userListProvider =
                DoubleCheck.provider(SearchModule_UserListFactory.create(builder.searchModule));

        this.layoutManagerProvider =
                DoubleCheck.provider(SearchModule_LayoutManagerFactory.create(builder.searchModule));
    }

    @Override
    public void inject(SearchActivity searchActivity) {
        injectMembers(searchActivity);
    }

    /**
     * 创建 Presenter 并注入到 Activity 中,同时注入 LayoutManager
     */
    private SearchActivity injectMembers(SearchActivity searchActivity) {
        // A new presenter per call. A null from appComponent.rxErrorHandler() throws NullPointerException here,
        // not in build().
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
                searchActivity,
                new SearchPresenter(
                        searchPresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"),
                        userListProvider.get()));

        // Runs only after the presenter has been built and injected, so if presenter construction
        // throws, this call is skipped. Arguments above are evaluated left to right; with a null
        // rxErrorHandler() the user list is never requested.
        SearchActivityMembersInjector.injectLayoutManager(
                searchActivity, layoutManagerProvider.get());

        return searchActivity;
    }

    /**
     * Raw Provider around AppComponent.repositoryManager(), passed to SearchModelFactory.create().
     * Its Object-typed get() is why initialize() suppresses unchecked warnings.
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
         * Calls appComponent.repositoryManager() on each get(). Null throws NullPointerException.
         */
        public IRepositoryManager getRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private SearchModule searchModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Stores only the AppComponent. A null argument throws NullPointerException immediately
         * rather than at build().
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder searchModule(SearchModule searchModule) {
            this.searchModule = Preconditions.checkNotNull(searchModule);
            return this;
        }

        /**
         * The module is checked before the AppComponent, so an empty builder fails naming
         * SearchModule. Every successful call returns a new component with its own cached model,
         * view, user list and layout manager.
         */
        public SearchActivityInjector build() {
            if (searchModule == null) {
                throw new IllegalStateException(SearchModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new SearchComponentImpl(this);
        }
    }
}
