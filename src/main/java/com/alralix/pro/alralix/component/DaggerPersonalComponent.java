package com.alralix.pro.alralix.component;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.g;
import com.jess.arms.base.d;
import com.alralix.pro.alralix.di.module.PersonalModule;
import com.alralix.pro.alralix.di.module.PersonalModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.PersonalModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.PersonalContract;
import com.alralix.pro.alralix.mvp.model.PersonalModel;
import com.alralix.pro.alralix.mvp.model.PersonalModelFactory;
import com.alralix.pro.alralix.mvp.presenter.PersonalPresenter;
import com.alralix.pro.alralix.mvp.ui.fragment.PersonalFragment;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies PersonalFragment with a PersonalPresenter built from a PersonalModule and an a_2,
 * handed over through d.a. Each inject() builds a new presenter.
 */
public final class DaggerPersonalComponent implements PersonalFragmentInjector {
    private Provider<g> appServiceProvider;

    private Provider<PersonalModel> modelProvider;

    private Provider<PersonalContract.Model> viewProvider;

    private Provider<PersonalContract.View2> helperProvider;

    private a_2 appComponent;

    private DaggerPersonalComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * appServiceProvider, modelProvider and viewProvider must be created in this order because
     * each feeds the next. helperProvider needs only the module.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = PersonalModelFactory.create(this.appServiceProvider);
        this.viewProvider = dagger.internal.a_2.a(PersonalModule_ProvideModelFactory.create(builder.personalModule, this.modelProvider));
        this.helperProvider = dagger.internal.a_2.a(PersonalModule_ProvideViewFactory.create(builder.personalModule));
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(PersonalFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * a_2.c() is queried per injection. A null result throws NullPointerException and the fragment
     * receives no presenter.
     */
    private PersonalFragment injectFragment(PersonalFragment instance) {
        d.a(instance, new PersonalPresenter(this.viewProvider
                .get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent.c(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    public static final class Builder {
        private PersonalModule personalModule;

        private a_2 appComponent;

        /**
         * A skipped setter throws IllegalStateException naming the missing type.
         */
        public PersonalFragmentInjector build() {
            if (this.personalModule == null)
                throw new IllegalStateException(PersonalModule.class.getCanonicalName() + " must be set");
            if (this.appComponent == null)
                throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
            return new DaggerPersonalComponent(this);
        }

        public Builder setPersonalModule(PersonalModule personalModule) {
            // Null throws NullPointerException immediately. Calling again replaces the module.
            this.personalModule = Preconditions.checkNotNull(personalModule);
            return this;
        }

        public Builder setAppComponent(a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Only builder() creates a Builder.
         */
        private Builder() {}
    }

    /**
     * Forwards to a_2.b() on each get() and rejects null with NullPointerException.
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
