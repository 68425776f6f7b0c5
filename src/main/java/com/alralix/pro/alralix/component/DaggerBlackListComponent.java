/*
 * Dagger component for BlackListActivity. Builder takes a BlackListModule and an AppComponent, and
 * the constructor chains the repository manager, the BlackListModel factory and the module's
 * PagedUserList model, view and LayoutManager providers. The module-backed values are cached by
 * DoubleCheck, so repeated inject calls on one component share them. inject sets a new
 * BlackListPresenter first, then the cached LayoutManager.
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.BlackListModule;
import com.alralix.pro.alralix.di.module.BlackListModule_LayoutManagerFactory;
import com.alralix.pro.alralix.di.module.BlackListModule_ModelFactory;
import com.alralix.pro.alralix.di.module.BlackListModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.PagedUserList;
import com.alralix.pro.alralix.mvp.model.BlackListModel;
import com.alralix.pro.alralix.mvp.model.BlackListModelFactory;
import com.alralix.pro.alralix.mvp.presenter.BlackListPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.BlackListActivity;
import com.alralix.pro.alralix.mvp.ui.activity.BlackListActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for BlackListActivity. It requires a BlackListModule and an AppComponent, and sets the presenter and the layoutManager.
 */
public final class DaggerBlackListComponent implements BlackListActivityInjector {
    /**
     * Calls appComponent.repositoryManager() on each get; a null result throws
     * NullPointerException.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<BlackListModel> modelProvider;

    private Provider<PagedUserList.Model> contractModelProvider;

    private Provider<PagedUserList.View2> viewProvider;

    /**
     * Cached per component: repeated inject calls reuse the same instance, and a LayoutManager can
     * belong to only one RecyclerView at a time.
     */
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    /**
     * Held for the rxErrorHandler lookup in inject.
     */
    private AppComponent appComponent;

    private DaggerBlackListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        // Providers are assigned in dependency order; moving a later line above the one it reads
        // would hand a null provider to that factory.
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = BlackListModelFactory.create(repositoryManagerProvider);
        this.contractModelProvider = DoubleCheck.provider(BlackListModule_ModelFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(BlackListModule_ViewFactory.create(builder.module));
        this.layoutManagerProvider = DoubleCheck.provider(BlackListModule_LayoutManagerFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(BlackListActivity instance) {
        // The presenter is the only object created anew on each inject; a null rxErrorHandler ends
        // the call with this message.
        BaseActivity_MembersInjector.injectMPresenter(instance, new BlackListPresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        // Second member injected; it comes from the cached provider, unlike the presenter.
        BlackListActivity_MembersInjector.injectLayoutManager(instance, layoutManagerProvider.get());
    }

    public static final class Builder {
        private BlackListModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Throws an IllegalStateException such as "...BlackListModule must be set" when a piece
         * was never supplied; null arguments are already refused by the setters.
         */
        public BlackListActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(BlackListModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBlackListComponent(this);
        }

        public Builder blackListModule(BlackListModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Despite its name, it only stores the AppComponent for build.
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
