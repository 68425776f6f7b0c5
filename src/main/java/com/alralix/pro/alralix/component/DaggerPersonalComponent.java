/*
 * Injection follows one path: Builder collects a PersonalModule and an AppComponent, build()
 * checks them, the private constructor's initialize chains them into providers, and injectFragment
 * builds a presenter from those providers for each fragment. The two providers made from module
 * factories are memoized by DoubleCheck, so every presenter from one component receives the same
 * two objects from them.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.alralix.pro.alralix.di.module.PersonalModule;
import com.alralix.pro.alralix.di.module.PersonalModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.PersonalModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.PersonalInfoContract;
import com.alralix.pro.alralix.mvp.model.PersonalModel;
import com.alralix.pro.alralix.mvp.model.PersonalModelFactory;
import com.alralix.pro.alralix.mvp.presenter.PersonalPresenter;
import com.alralix.pro.alralix.mvp.ui.fragment.PersonalFragment;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Supplies PersonalFragment with a PersonalPresenter built from a PersonalModule and an AppComponent,
 * handed over through BaseFragment_MembersInjector.injectMPresenter. Each inject() builds a new presenter.
 */
public final class DaggerPersonalComponent implements PersonalFragmentInjector {
    /**
     * Given to PersonalModelFactory; it calls AppComponent only when its get() runs.
     */
    private Provider<IRepositoryManager> appServiceProvider;

    private Provider<PersonalModel> modelProvider;

    private Provider<PersonalInfoContract.Model> viewProvider;

    private Provider<PersonalInfoContract.View2> helperProvider;

    private AppComponent appComponent;

    /**
     * Private, so only Builder.build() can create a component, after its null checks.
     */
    private DaggerPersonalComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * appServiceProvider must be assigned before PersonalModelFactory takes it, and modelProvider
     * before the model factory that wraps it; otherwise a factory would receive null.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = PersonalModelFactory.create(this.appServiceProvider);
        this.viewProvider = dagger.internal.DoubleCheck.provider(PersonalModule_ProvideModelFactory.create(builder.personalModule, this.modelProvider));
        this.helperProvider = dagger.internal.DoubleCheck.provider(PersonalModule_ProvideViewFactory.create(builder.personalModule));
        // Kept so injectFragment can fetch rxErrorHandler() anew on each injection.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(PersonalFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * AppComponent.rxErrorHandler() is queried per injection. A null result throws NullPointerException and the fragment
     * receives no presenter.
     */
    private PersonalFragment injectFragment(PersonalFragment instance) {
        // Example: two fragments injected by one component get two PersonalPresenters built from
        // the same viewProvider and helperProvider objects.
        BaseFragment_MembersInjector.injectMPresenter(instance, new PersonalPresenter(this.viewProvider
                .get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    public static final class Builder {
        private PersonalModule personalModule;

        private AppComponent appComponent;

        /**
         * Throws IllegalStateException naming the first missing input, the module before
         * AppComponent; otherwise each call yields a new component with its own memoized
         * providers.
         */
        public PersonalFragmentInjector build() {
            if (this.personalModule == null)
                throw new IllegalStateException(PersonalModule.class.getCanonicalName() + " must be set");
            if (this.appComponent == null)
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            return new DaggerPersonalComponent(this);
        }

        public Builder personalModule(PersonalModule personalModule) {
            // A null module fails here with NullPointerException; a repeat call replaces the
            // stored one.
            this.personalModule = Preconditions.checkNotNull(personalModule);
            return this;
        }

        /**
         * Rejects null with NullPointerException; build() refuses to run until this has been
         * called.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {}
    }

    /**
     * Forwards to AppComponent.repositoryManager() on each get() and rejects null with NullPointerException.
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
