/*
 * Builds the dependencies for PersonalPublishActivity: Builder collects a PersonalPublishModule
 * and an AppComponent, build() checks both, initialize chains them into providers, and
 * injectActivity first hands the activity a new PersonalPublishPresenter and then a
 * RecyclerView.LayoutManager. The three providers made from module factories are memoized by
 * DoubleCheck, so one component reuses the same LayoutManager and presenter inputs for every
 * activity it injects, while each injection creates a new presenter.
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.alralix.pro.alralix.di.module.PersonalPublishModule;
import com.alralix.pro.alralix.di.module.PersonalPublishModule_LayoutManagerFactory;
import com.alralix.pro.alralix.di.module.PersonalPublishModule_ModelFactory;
import com.alralix.pro.alralix.di.module.PersonalPublishModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.CircleContract;
import com.alralix.pro.alralix.mvp.model.PersonalPublishModel;
import com.alralix.pro.alralix.mvp.model.PersonalPublishModelFactory;
import com.alralix.pro.alralix.mvp.presenter.PersonalPublishPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.PersonalPublishActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PersonalPublishActivityMembersInjector;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Instances come only from Builder.build(), since the constructor is private.
 */
public final class DaggerPersonalPublishComponent implements PersonalPublishActivityInjector {
    private Provider<IRepositoryManager> appServiceProvider;

    private Provider<PersonalPublishModel> modelProvider;

    /**
     * Memoized: the module's model factory, fed by modelProvider, is asked once per component.
     */
    private Provider<CircleContract.Model> viewProvider;

    private Provider<CircleContract.View2> helperProvider;

    private AppComponent appComponent;

    /**
     * Memoized, so every activity injected by one component receives the same LayoutManager
     * object.
     */
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private DaggerPersonalPublishComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * appServiceProvider must be set before PersonalPublishModelFactory takes it, and
     * modelProvider before the module's model factory wraps it; otherwise a factory would be given
     * null.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = PersonalPublishModelFactory.create(this.appServiceProvider);
        this.viewProvider = dagger.internal.DoubleCheck.provider(PersonalPublishModule_ModelFactory.create(builder.personalPublishModule, this.modelProvider));
        this.helperProvider = dagger.internal.DoubleCheck.provider(PersonalPublishModule_ViewFactory.create(builder.personalPublishModule));
        // Kept for injectActivity, which calls rxErrorHandler() on each injection.
        this.appComponent = builder.appComponent;
        // The layout manager depends only on the module, not on AppComponent.
        this.layoutManagerProvider = dagger.internal.DoubleCheck.provider(PersonalPublishModule_LayoutManagerFactory.create(builder.personalPublishModule));
    }

    @Override
    public void inject(PersonalPublishActivity activity) {
        // The returned activity is dropped; the caller already holds it.
        injectActivity(activity);
    }

    /**
     * The presenter is handed over through BaseActivity_MembersInjector.injectMPresenter before the layout manager is set. A null from
     * AppComponent.rxErrorHandler() throws NullPointerException, and the layout manager is then never injected.
     */
    private PersonalPublishActivity injectActivity(PersonalPublishActivity instance) {
        // Arguments run left to right: viewProvider, helperProvider, then the checked error
        // handler. Example: two activities injected by one component get two presenters but one
        // shared LayoutManager.
        BaseActivity_MembersInjector.injectMPresenter(instance, new PersonalPublishPresenter(this.viewProvider.get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent
                .rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        PersonalPublishActivityMembersInjector.injectLayoutManager(instance, this.layoutManagerProvider.get());
        return instance;
    }

    public static final class Builder {
        private PersonalPublishModule personalPublishModule;

        private AppComponent appComponent;

        /**
         * Throws IllegalStateException when either setter was skipped, so initialize always gets a
         * non-null module and AppComponent.
         */
        public PersonalPublishActivityInjector build() {
            // The module is checked first, so when both are missing only PersonalPublishModule is
            // named.
            if (this.personalPublishModule == null)
                throw new IllegalStateException(PersonalPublishModule.class.getCanonicalName() + " must be set");
            if (this.appComponent == null)
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            // Each build() yields a new component with its own memoized LayoutManager and
            // providers.
            return new DaggerPersonalPublishComponent(this);
        }

        public Builder personalPublishModule(PersonalPublishModule personalPublishModule) {
            // A null module throws NullPointerException here; a later call replaces the stored
            // one.
            this.personalPublishModule = Preconditions.checkNotNull(personalPublishModule);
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
     * AppComponent.repositoryManager() is called on every get(), not cached here. Null becomes NullPointerException.
     */
    private static class AppServiceProvider implements Provider<IRepositoryManager> {
        /**
         * Same AppComponent the Builder received; repositoryManager() is read from it at get()
         * time.
         */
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
