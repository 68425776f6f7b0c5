/*
 * Wires EarnestMessageActivity with a presenter and a RecyclerView layout manager, both from an
 * EarnestMessageModule and an AppComponent. The Builder requires both inputs before build() will
 * construct the component. initialize chains the repository manager into the model and the model
 * into the cached contract model, and caches the view and layout manager. Each inject() first
 * assigns a new EarnestMessagePresenter through the base activity injector, then sets the layout
 * manager through the activity's own injector.
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.EarnestMessageLayoutManagerFactory;
import com.alralix.pro.alralix.di.module.EarnestMessageModule;
import com.alralix.pro.alralix.di.module.EarnestMessagePresenterFactory;
import com.alralix.pro.alralix.di.module.EarnestMessageViewFactory;
import com.alralix.pro.alralix.mvp.contract.EarnestMessage2;
import com.alralix.pro.alralix.mvp.model.EarnestMessageModel;
import com.alralix.pro.alralix.mvp.model.EarnestMessageModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.EarnestMessagePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestMessageActivity;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestMessageActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for EarnestMessageActivity. It requires an EarnestMessageModule and an AppComponent, and sets the presenter and the layoutManager.
 */
public final class DaggerEarnestMessageComponent implements EarnestMessageActivityInjector {
    /**
     * Uncached pass-through to the AppComponent; a null repository manager throws only when a
     * model is first requested.
     */
    private Provider<IRepositoryManager> repositoryManagerProvider;

    private Provider<EarnestMessageModel> modelProvider;

    /**
     * DoubleCheck keeps the first contract model, so all presenters from this component share it.
     */
    private Provider<EarnestMessage2.Model> contractModelProvider;

    private Provider<EarnestMessage2.View2> viewProvider;

    /**
     * Cached too: every activity injected by one component instance receives the very same
     * LayoutManager object.
     */
    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private AppComponent appComponent;

    private DaggerEarnestMessageComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each line uses fields set by the lines above it, since the factories capture provider
     * references immediately; the layout manager depends only on the module, so its position is
     * free.
     */
    private void initialize(Builder builder) {
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        this.modelProvider = EarnestMessageModel_Factory.create(repositoryManagerProvider);
        this.contractModelProvider = DoubleCheck.provider(EarnestMessagePresenterFactory.create(builder.module, modelProvider));
        this.viewProvider = DoubleCheck.provider(EarnestMessageViewFactory.create(builder.module));
        this.layoutManagerProvider = DoubleCheck.provider(EarnestMessageLayoutManagerFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(EarnestMessageActivity instance) {
        // Presenter first: if rxErrorHandler() returns null the exception stops inject before the
        // layout manager is set, leaving both fields unassigned.
        BaseActivity_MembersInjector.injectMPresenter(instance, new EarnestMessagePresenter(contractModelProvider.get(), viewProvider.get(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        // Set after the presenter; the value is created on the first get() and reused afterwards.
        EarnestMessageActivity_MembersInjector.injectLayoutManager(instance, layoutManagerProvider.get());
    }

    public static final class Builder {
        private EarnestMessageModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * The module check runs before the AppComponent check, so only the first missing input is
         * reported.
         */
        public EarnestMessageActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(EarnestMessageModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEarnestMessageComponent(this);
        }

        public Builder earnestMessageModule(EarnestMessageModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Chained setter; the AppComponent is kept both for the repository provider and for
         * rxErrorHandler() in inject().
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Turns the AppComponent's repositoryManager() into a lazy Provider that checks for null on
     * every call.
     */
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
