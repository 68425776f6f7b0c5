package com.alralix.pro.alralix.component;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.g;
import com.jess.arms.base.b;
import com.alralix.pro.alralix.di.module.InvitationCodeModule;
import com.alralix.pro.alralix.di.module.InvitationCodeModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.InvitationCodeModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.InvitationCodeContract;
import com.alralix.pro.alralix.mvp.model.InvitationCodeModel;
import com.alralix.pro.alralix.mvp.model.InvitationCodeModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.InvitationCodePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.InvitationCodeActivity;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Builds InvitationCodeActivity's dependencies from an InvitationCodeModule and an a_2. One
 * instance can inject many activities, and each inject() creates a new InvitationCodePresenter.
 */
public final class DaggerInvitationCodeComponent implements InvitationCodeActivityInjector {
    private Provider<g> appServiceProvider;

    private Provider<InvitationCodeModel> modelProvider;

    private Provider<InvitationCodeContract.Model> viewProvider;

    private Provider<InvitationCodeContract.View2> helperProvider;

    private a_2 appComponent;

    private DaggerInvitationCodeComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. appServiceProvider must exist before InvitationCodeModel_Factory takes it,
     * and modelProvider before the module's model factory. AppServiceProvider calls a_2.b() only
     * inside get().
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = InvitationCodeModel_Factory.create(this.appServiceProvider);
        // viewProvider is typed as the contract's Model and comes from the module's
        // ProvideModelFactory fed by modelProvider.
        this.viewProvider = dagger.internal.a_2.a(InvitationCodeModule_ProvideModelFactory.create(builder.invitationCodeModule, this.modelProvider));
        this.helperProvider = dagger.internal.a_2.a(InvitationCodeModule_ProvideViewFactory.create(builder.invitationCodeModule));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(InvitationCodeActivity activity) {
        injectActivity(activity);
    }

    /**
     * c() is read on every injection, not once at build time. A null result throws
     * NullPointerException with the given message before the presenter exists.
     */
    private InvitationCodeActivity injectActivity(InvitationCodeActivity instance) {
        b.a(instance, new InvitationCodePresenter(this.viewProvider.get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent.c(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    public static final class Builder {
        private InvitationCodeModule invitationCodeModule;

        private a_2 appComponent;

        /**
         * Both setters must have run. Checking here means initialize never receives a null module
         * or a_2.
         */
        public InvitationCodeActivityInjector build() {
            if (this.invitationCodeModule == null) {
                throw new IllegalStateException(InvitationCodeModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
            }
            return new DaggerInvitationCodeComponent(this);
        }

        public Builder setInvitationCodeModule(InvitationCodeModule invitationCodeModule) {
            // Null is rejected immediately with NullPointerException rather than at build().
            this.invitationCodeModule = Preconditions.checkNotNull(invitationCodeModule);
            return this;
        }

        public Builder setAppComponent(a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Only builder() creates a Builder, so every component passes through build()'s checks.
         */
        private Builder() {}
    }

    /**
     * Calls a_2.b() on each get(). A null result throws NullPointerException instead of reaching
     * the model.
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
