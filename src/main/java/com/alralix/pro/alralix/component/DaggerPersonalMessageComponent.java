/*
 * Builder collects a PersonalMessageModule and an AppComponent, build() verifies both, and the
 * private constructor's initialize chains them into providers that injectFragment uses for every
 * PersonalMessageFragment. The two providers made from module factories are memoized with
 * DoubleCheck, so all presenters from one component share their objects, while AppComponent
 * supplies the repository manager and error handler only when asked.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.alralix.pro.alralix.di.module.PersonalMessageModule;
import com.alralix.pro.alralix.di.module.PersonalMessageModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.PersonalMessageModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.UserInfoContract;
import com.alralix.pro.alralix.mvp.model.PersonalMessageModel;
import com.alralix.pro.alralix.mvp.model.PersonalMessageModelFactory;
import com.alralix.pro.alralix.mvp.presenter.PersonalMessagePresenter;
import com.alralix.pro.alralix.mvp.ui.fragment.PersonalMessageFragment;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Injects PersonalMessageFragment with a PersonalMessagePresenter built from a
 * PersonalMessageModule and an AppComponent. BaseFragment_MembersInjector.injectMPresenter receives a freshly created presenter on every inject()
 * call.
 */
public final class DaggerPersonalMessageComponent implements PersonalMessageFragmentInjector {
    /**
     * Passed to PersonalMessageModelFactory; each get() goes back to AppComponent.
     */
    private Provider<IRepositoryManager> appServiceProvider;

    private Provider<PersonalMessageModel> modelProvider;

    /**
     * Memoized: the module's model factory is asked once per component, and later get() calls
     * return that first object.
     */
    private Provider<UserInfoContract.Model> viewProvider;

    private Provider<UserInfoContract.View2> helperProvider;

    private AppComponent appComponent;

    /**
     * Private, so components exist only through Builder.build() after its checks pass.
     */
    private DaggerPersonalMessageComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: appServiceProvider is needed by PersonalMessageModelFactory, and
     * modelProvider by the module's model factory, so each must be assigned before the line that
     * uses it.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = PersonalMessageModelFactory.create(this.appServiceProvider);
        this.viewProvider = dagger.internal.DoubleCheck.provider(PersonalMessageModule_ProvideModelFactory.create(builder.personalMessageModule, this.modelProvider));
        this.helperProvider = dagger.internal.DoubleCheck.provider(PersonalMessageModule_ProvideViewFactory.create(builder.personalMessageModule));
        // Held for injectFragment, which reads rxErrorHandler() on every injection rather than
        // once here.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(PersonalMessageFragment fragment) {
        // The returned fragment is dropped; the caller already holds it.
        injectFragment(fragment);
    }

    /**
     * The third constructor argument is AppComponent.rxErrorHandler(), read at injection time. If it is null,
     * NullPointerException is thrown before BaseFragment_MembersInjector.injectMPresenter runs.
     */
    private PersonalMessageFragment injectFragment(PersonalMessageFragment instance) {
        // Arguments are evaluated left to right, so viewProvider and helperProvider are read
        // before the error handler check. Example: two fragments injected by one component get two
        // presenters that share the same viewProvider and helperProvider objects.
        BaseFragment_MembersInjector.injectMPresenter(instance, new PersonalMessagePresenter(this.viewProvider
                .get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    public static final class Builder {
        private PersonalMessageModule personalMessageModule;

        private AppComponent appComponent;

        /**
         * Both the module and AppComponent must be set. A missing one throws IllegalStateException that
         * names its class.
         */
        public PersonalMessageFragmentInjector build() {
            if (this.personalMessageModule == null)
                throw new IllegalStateException(PersonalMessageModule.class.getCanonicalName() + " must be set");
            if (this.appComponent == null)
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            // Each build() produces an independent component with its own memoized providers over
            // the same module and AppComponent.
            return new DaggerPersonalMessageComponent(this);
        }

        public Builder personalMessageModule(PersonalMessageModule personalMessageModule) {
            // NullPointerException here for a null module; a second call replaces the first.
            this.personalMessageModule = Preconditions.checkNotNull(personalMessageModule);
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
     * Each get() calls AppComponent.repositoryManager() again and converts a null result into NullPointerException.
     */
    private static class AppServiceProvider implements Provider<IRepositoryManager> {
        /**
         * The AppComponent from the Builder, held so every lookup happens at get() time.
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
