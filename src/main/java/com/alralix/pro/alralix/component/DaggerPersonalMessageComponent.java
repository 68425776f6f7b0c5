package com.alralix.pro.alralix.component;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.g;
import com.jess.arms.base.d;
import com.alralix.pro.alralix.di.module.PersonalMessageModule;
import com.alralix.pro.alralix.di.module.PersonalMessageModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.PersonalMessageModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.PersonalMessageContract;
import com.alralix.pro.alralix.mvp.model.PersonalMessageModel;
import com.alralix.pro.alralix.mvp.model.PersonalMessageModelFactory;
import com.alralix.pro.alralix.mvp.presenter.PersonalMessagePresenter;
import com.alralix.pro.alralix.mvp.ui.fragment.PersonalMessageFragment;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Injects PersonalMessageFragment with a PersonalMessagePresenter built from a
 * PersonalMessageModule and an a_2. d.a receives a freshly created presenter on every inject()
 * call.
 */
public final class DaggerPersonalMessageComponent implements PersonalMessageFragmentInjector {
    private Provider<g> appServiceProvider;

    private Provider<PersonalMessageModel> modelProvider;

    private Provider<PersonalMessageContract.Model> viewProvider;

    private Provider<PersonalMessageContract.View2> helperProvider;

    private a_2 appComponent;

    private DaggerPersonalMessageComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Dependency order: appServiceProvider feeds PersonalMessageModelFactory, whose provider feeds
     * the module's model factory. helperProvider depends on the module alone.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = PersonalMessageModelFactory.create(this.appServiceProvider);
        // Although named viewProvider, this yields the contract's Model type.
        this.viewProvider = dagger.internal.a_2.a(PersonalMessageModule_ProvideModelFactory.create(builder.personalMessageModule, this.modelProvider));
        this.helperProvider = dagger.internal.a_2.a(PersonalMessageModule_ProvideViewFactory.create(builder.personalMessageModule));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(PersonalMessageFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * The third constructor argument is a_2.c(), read at injection time. If it is null,
     * NullPointerException is thrown before d.a runs.
     */
    private PersonalMessageFragment injectFragment(PersonalMessageFragment instance) {
        d.a(instance, new PersonalMessagePresenter(this.viewProvider
                .get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent.c(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    public static final class Builder {
        private PersonalMessageModule personalMessageModule;

        private a_2 appComponent;

        /**
         * Both the module and a_2 must be set. A missing one throws IllegalStateException that
         * names its class.
         */
        public PersonalMessageFragmentInjector build() {
            if (this.personalMessageModule == null)
                throw new IllegalStateException(PersonalMessageModule.class.getCanonicalName() + " must be set");
            if (this.appComponent == null)
                throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
            return new DaggerPersonalMessageComponent(this);
        }

        public Builder setPersonalMessageModule(PersonalMessageModule personalMessageModule) {
            // Null throws NullPointerException at once, so build() only has to detect the unset
            // case.
            this.personalMessageModule = Preconditions.checkNotNull(personalMessageModule);
            return this;
        }

        public Builder setAppComponent(a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The private constructor keeps builder() as the sole entry point.
         */
        private Builder() {}
    }

    /**
     * Each get() calls a_2.b() again and converts a null result into NullPointerException.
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
