/*
 * Builds the conversation screen's dependencies and injects them into a ConversationActivity. A
 * ConversationComponentBuilder gathers a ConversationModule and an AppComponent, and build()
 * checks that both are present. initialize() links the repository-manager provider to the
 * ConversationModel factory, and that factory to the module's model binding. The model and view
 * providers are cached with DoubleCheck, so each is made once per component. inject() sets only
 * the presenter: a new ConversationPresenter made from the cached model, the cached view and an
 * error handler fetched again on each call.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.di.module.ConversationModule;
import com.alralix.pro.alralix.di.module.ConversationPresenterFactory;
import com.alralix.pro.alralix.di.module.ConversationViewFactory;
import com.alralix.pro.alralix.mvp.contract.UserInfo2;
import com.alralix.pro.alralix.mvp.model.ConversationModel;
import com.alralix.pro.alralix.mvp.model.ConversationModelFactory;
import com.alralix.pro.alralix.mvp.presenter.ConversationPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.ConversationActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds no layout manager or permissions providers, so inject sets the presenter and nothing else.
 */
public final class ConversationComponentImpl implements ConversationActivityInjector {
    private Provider<com.jess.arms.integration.IRepositoryManager> appService;

    private Provider<ConversationModel> conversationModelProvider;

    /**
     * Yields the UserInfo2.Model, which is the ConversationModel passed through the module, cached
     * after the first get().
     */
    private Provider<UserInfo2.Model> conversationPresenterProvider;

    private Provider<UserInfo2.View2> viewProvider;

    private com.jess.arms.di.component.AppComponent appComponent;

    /**
     * Private; build() calls it only after both inputs have been checked.
     */
    private ConversationComponentImpl(ConversationComponentBuilder builder) {

        initialize(builder);
    }

    /**
     * Returns an empty builder; module() and initialize() must both be called before build().
     */
    public static ConversationComponentBuilder builder() {
        return new ConversationComponentBuilder();
    }

    /**
     * Each provider is built from ones already assigned above it, so this order must hold.
     */
    private void initialize(final ConversationComponentBuilder builder) {

        // repositoryManager() is not called here; it runs on each get(), and a null throws then.
        this.appService =
                new ConversationAppProvider(builder.appComponent);

        this.conversationModelProvider =
                ConversationModelFactory.create(appService);

        // The first get() pulls a ConversationModel from the factory above; later calls return
        // that same object.
        this.conversationPresenterProvider =
                DoubleCheck.provider(ConversationPresenterFactory.create(builder.conversationModule, conversationModelProvider));

        // Caches the module's view, so every inject passes the same view to its presenter.
        this.viewProvider =
                DoubleCheck.provider(ConversationViewFactory.create(builder.conversationModule));

        // Held so that rxErrorHandler() is fetched again on every inject.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(ConversationActivity activity) {
        // injectActivity's return value is the argument itself and is dropped here.
        injectActivity(activity);
    }

    /**
     * Builds a new ConversationPresenter around the cached model and view. Throws
     * NullPointerException if rxErrorHandler() returns null.
     */
    private ConversationActivity injectActivity(ConversationActivity instance) {
        com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
                instance,
                new ConversationPresenter(
                        conversationPresenterProvider.get(),
                        viewProvider.get(),
                        Preconditions.checkNotNull(
                                appComponent.rxErrorHandler(),
                                "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * Provider over repositoryManager(); a null result throws NullPointerException at get() time, not at build.
     */
    private static class ConversationAppProvider implements Provider {
        private final com.jess.arms.di.component.AppComponent appComponent;

        ConversationAppProvider(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public com.jess.arms.integration.IRepositoryManager get() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The setters throw NullPointerException on a null argument; build() throws
     * IllegalStateException if either value is missing, checking the module first.
     */
    public static final class ConversationComponentBuilder {
        private ConversationModule conversationModule;

        private com.jess.arms.di.component.AppComponent appComponent;

        private ConversationComponentBuilder() {
        }

        /**
         * Example: if only module(...) was called, build() throws IllegalStateException whose
         * message names AppComponent.
         */
        public ConversationActivityInjector build() {
            if (conversationModule == null) {
                throw new IllegalStateException(
                        ConversationModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ConversationComponentImpl(this);
        }

        /**
         * A second call overwrites the earlier module.
         */
        public ConversationComponentBuilder module(ConversationModule conversationModule) {
            this.conversationModule = Preconditions.checkNotNull(conversationModule);
            return this;
        }

        /**
         * Only stores the component; provider wiring waits until build().
         */
        public ConversationComponentBuilder initialize(com.jess.arms.di.component.AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
