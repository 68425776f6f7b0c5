package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.alralix.pro.alralix.di.module.InvitationCodeModule;
import com.alralix.pro.alralix.di.module.InvitationCodeModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.InvitationCodeModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.Feedback;
import com.alralix.pro.alralix.mvp.model.InvitationCodeModel;
import com.alralix.pro.alralix.mvp.model.InvitationCodeModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.InvitationCodePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.InvitationCodeActivity;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds InvitationCodeActivity's dependencies from an InvitationCodeModule and an AppComponent. One
 * instance can inject many activities, and each inject() creates a new InvitationCodePresenter.
 */
public final class DaggerInvitationCodeComponent implements InvitationCodeActivityInjector {
    private Provider<IRepositoryManager> appServiceProvider;

    private Provider<InvitationCodeModel> modelProvider;

    private Provider<Feedback.Model> viewProvider;

    private Provider<Feedback.View2> helperProvider;

    private AppComponent appComponent;

    private DaggerInvitationCodeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. appServiceProvider must exist before InvitationCodeModel_Factory takes it,
     * and modelProvider before the module's model factory. AppServiceProvider calls AppComponent.repositoryManager() only
     * inside get().
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = InvitationCodeModel_Factory.create(this.appServiceProvider);
        // viewProvider is typed as the contract's Model and comes from the module's
        // ProvideModelFactory fed by modelProvider.
        this.viewProvider = dagger.internal.DoubleCheck.provider(InvitationCodeModule_ProvideModelFactory.create(builder.invitationCodeModule, this.modelProvider));
        this.helperProvider = dagger.internal.DoubleCheck.provider(InvitationCodeModule_ProvideViewFactory.create(builder.invitationCodeModule));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(InvitationCodeActivity activity) {
        injectActivity(activity);
    }

    /**
     * rxErrorHandler() is read on every injection, not once at build time. A null result throws
     * NullPointerException with the given message before the presenter exists.
     */
    private InvitationCodeActivity injectActivity(InvitationCodeActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, new InvitationCodePresenter(this.viewProvider.get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    public static final class Builder {
        private InvitationCodeModule invitationCodeModule;

        private AppComponent appComponent;

        /**
         * Both setters must have run. Checking here means initialize never receives a null module
         * or AppComponent.
         */
        public InvitationCodeActivityInjector build() {
            if (this.invitationCodeModule == null) {
                throw new IllegalStateException(InvitationCodeModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerInvitationCodeComponent(this);
        }

        public Builder invitationCodeModule(InvitationCodeModule invitationCodeModule) {
            // Null is rejected immediately with NullPointerException rather than at build().
            this.invitationCodeModule = Preconditions.checkNotNull(invitationCodeModule);
            return this;
        }

        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Only builder() creates a Builder, so every component passes through build()'s checks.
         */
        private Builder() {}
    }

    /**
     * Calls AppComponent.repositoryManager() on each get(). A null result throws NullPointerException instead of reaching
     * the model.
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
