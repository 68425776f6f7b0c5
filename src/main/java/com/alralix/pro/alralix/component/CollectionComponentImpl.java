/*
 * Builds the collection screen's dependencies and injects them into a CollectionActivity. A
 * CollectionComponentBuilder collects a CollectionModule and an AppComponent, and build() checks
 * that both are set. The constructor then links them into a chain of providers: the app
 * component's repository manager feeds the CollectionModel factory, which feeds the module's model
 * binding. The model, view, layout manager and RxPermissions providers are wrapped in DoubleCheck,
 * so each object is made once per component on its first get() and reused after that. Each
 * inject() builds a new CollectionPresenter from those cached parts and sets it, the layout
 * manager and the permissions object on the activity.
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.di.module.CollectionLayoutManagerFactory;
import com.alralix.pro.alralix.di.module.CollectionModule;
import com.alralix.pro.alralix.di.module.CollectionPresenterFactory;
import com.alralix.pro.alralix.di.module.CollectionRxPermissionsFactory;
import com.alralix.pro.alralix.di.module.CollectionViewFactory;
import com.alralix.pro.alralix.mvp.contract.UserFollow;
import com.alralix.pro.alralix.mvp.model.CollectionModel;
import com.alralix.pro.alralix.mvp.model.CollectionModelFactory;
import com.alralix.pro.alralix.mvp.presenter.CollectionPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.CollectionActivity;
import com.alralix.pro.alralix.mvp.ui.activity.CollectionActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Each instance keeps its own DoubleCheck caches, so objects the module creates, such as the
 * layout manager, are made again for every component built.
 */
public final class CollectionComponentImpl implements CollectionActivityInjector {
    /**
     * Not wrapped in DoubleCheck, so each get() goes back to the app component.
     */
    private Provider<com.jess.arms.integration.IRepositoryManager> appService;

    private Provider<CollectionModel> collectionModelProvider;

    /**
     * Yields the UserFollow.Model, which is the CollectionModel passed through the module, and
     * caches it after the first get().
     */
    private Provider<UserFollow.Model> collectionPresenterProvider;

    private Provider<UserFollow.View2> viewProvider;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private Provider<RxPermissions> rxPermissionsProvider;

    /**
     * Private, so build() is the only caller and both inputs have been checked first.
     */
    private CollectionComponentImpl(CollectionComponentBuilder builder) {

        initialize(builder);
    }

    /**
     * Returns an empty builder; collectionModule() and initialize() must both be called before
     * build().
     */
    public static CollectionComponentBuilder builder() {
        return new CollectionComponentBuilder();
    }

    /**
     * Providers are assigned in dependency order: appService must exist before the model factory
     * that reads it, and the model provider before the factory that wraps it.
     */
    private void initialize(final CollectionComponentBuilder builder) {

        // repositoryManager() is not called here. It runs on every get() of this provider, so a null from it fails
        // then.
        this.appService =
                new CollectionAppProvider(builder.appComponent);

        this.collectionModelProvider =
                CollectionModelFactory.create(appService);

        // The first get() creates the model, and every later inject reuses that same object.
        this.collectionPresenterProvider =
                DoubleCheck.provider(CollectionPresenterFactory.create(builder.collectionModule, collectionModelProvider));

        this.viewProvider =
                DoubleCheck.provider(CollectionViewFactory.create(builder.collectionModule));

        // Kept so that rxErrorHandler() is fetched again on every inject instead of being cached.
        this.appComponent = builder.appComponent;

        // The module builds the layout manager from the view's host activity on the first get();
        // later injects get that same instance.
        this.layoutManagerProvider =
                DoubleCheck.provider(CollectionLayoutManagerFactory.create(builder.collectionModule));

        // Like the layout manager, this is created on the first get() from the host activity at
        // that moment and then reused.
        this.rxPermissionsProvider =
                DoubleCheck.provider(CollectionRxPermissionsFactory.create(builder.collectionModule));
    }

    @Override
    public void inject(CollectionActivity activity) {
        // The activity that injectActivity returns is the same object as the argument, so the
        // result is dropped.
        injectActivity(activity);
    }

    private CollectionActivity injectActivity(CollectionActivity instance) {
        // Throws NullPointerException if rxErrorHandler() returns null. The presenter is set before the layout
        // manager and permissions are injected.
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
                instance,
                new CollectionPresenter(
                        collectionPresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(
                                appComponent.rxErrorHandler(),
                                "Cannot return null from a non-@Nullable component method")));

        // Both values come from cached providers, so the first inject fixes the host activity they
        // were built on.
        CollectionActivity_MembersInjector.injectLayoutManager(instance, layoutManagerProvider.get());

        CollectionActivity_MembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());

        return instance;
    }

    /**
     * Wraps the app component as a Provider; a null from repositoryManager() throws NullPointerException at get()
     * time.
     */
    private static class CollectionAppProvider implements Provider {
        private final com.jess.arms.di.component.AppComponent appComponent;

        CollectionAppProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The setters throw NullPointerException at once on a null argument, and build() throws
     * IllegalStateException when either value was never set.
     */
    public static final class CollectionComponentBuilder {
        private CollectionModule collectionModule;

        private com.jess.arms.di.component.AppComponent appComponent;

        private CollectionComponentBuilder() {
        }

        /**
         * Example: calling only initialize(appComponent) and then build() throws
         * IllegalStateException naming CollectionModule, because that check runs first.
         */
        public CollectionActivityInjector build() {
            if (collectionModule == null) {
                throw new IllegalStateException(
                        CollectionModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new CollectionComponentImpl(this);
        }

        /**
         * A second call replaces the earlier module; only the last one set reaches build().
         */
        public CollectionComponentBuilder collectionModule(
                CollectionModule collectionModule) {
            this.collectionModule = Preconditions.checkNotNull(collectionModule);
            return this;
        }

        /**
         * Only stores the app component; no providers are made until build() runs.
         */
        public CollectionComponentBuilder initialize(
                com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
