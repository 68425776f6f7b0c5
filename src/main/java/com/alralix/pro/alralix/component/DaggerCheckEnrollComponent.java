/*
 * Dagger component for CheckEnrollActivity. Builder takes a CheckEnrollModule and an AppComponent;
 * the constructor chains the repository manager, the CheckEnrollModel factory and the module's
 * UserProfile model, view and LayoutManager providers, each module value cached by DoubleCheck.
 * inject sets a fresh CheckEnrollPresenter, then the cached LayoutManager.
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.CheckEnrollLayoutManagerFactory;
import com.alralix.pro.alralix.di.module.CheckEnrollModule;
import com.alralix.pro.alralix.di.module.CheckEnrollPresenterFactory;
import com.alralix.pro.alralix.di.module.CheckEnrollViewFactory;
import com.alralix.pro.alralix.mvp.contract.UserProfile;
import com.alralix.pro.alralix.mvp.model.CheckEnrollModel;
import com.alralix.pro.alralix.mvp.model.CheckEnrollModelFactory;
import com.alralix.pro.alralix.mvp.presenter.CheckEnrollPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.CheckEnrollActivity;
import com.alralix.pro.alralix.mvp.ui.activity.CheckEnrollActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for CheckEnrollActivity. It requires a CheckEnrollModule and an AppComponent, and sets the presenter and the layoutManager.
 */
public final class DaggerCheckEnrollComponent implements CheckEnrollActivityInjector {
    /**
     * Calls appComponent.repositoryManager() on each get; a null result throws
     * NullPointerException.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<CheckEnrollModel> modelProvider;

    private Provider<UserProfile.Model> contractModelProvider;

    private Provider<UserProfile.View2> viewProvider;

    /**
     * One instance per component, so a second inject hands over the same LayoutManager, which
     * RecyclerView allows in only one RecyclerView at a time.
     */
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    /**
     * Kept only so inject can fetch the RxErrorHandler.
     */
    private AppComponent appComponent;

    private DaggerCheckEnrollComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = CheckEnrollModelFactory.create(repositoryManagerProvider);
        // The UserProfile.Model comes from CheckEnrollPresenterFactory, created with the module
        // and modelProvider, so modelProvider must already be assigned.
        this.contractModelProvider = DoubleCheck.provider(CheckEnrollPresenterFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(CheckEnrollViewFactory.create(builder.module));
        this.layoutManagerProvider = DoubleCheck.provider(CheckEnrollLayoutManagerFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(CheckEnrollActivity instance) {
        // Only the presenter is new per inject; a null rxErrorHandler stops the call with this
        // message.
        BaseActivity_MembersInjector.injectMPresenter(instance, new CheckEnrollPresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        // Injected after the presenter, from the cached provider.
        CheckEnrollActivity_MembersInjector.injectLayoutManager(instance, layoutManagerProvider.get());
    }

    public static final class Builder {
        private CheckEnrollModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * A piece never supplied gives an IllegalStateException such as "...CheckEnrollModule must
         * be set"; null arguments are refused by the setters.
         */
        public CheckEnrollActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(CheckEnrollModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCheckEnrollComponent(this);
        }

        public Builder checkEnrollModule(CheckEnrollModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only records the AppComponent for build.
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
