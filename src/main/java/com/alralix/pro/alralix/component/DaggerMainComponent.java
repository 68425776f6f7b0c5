/*
 * Assembles what MainActivity needs from a MainModule and an AppComponent. The Builder collects
 * and checks both inputs, the private constructor runs initialize to chain them into providers,
 * and each inject() draws on those providers to build a MainPresenter and fill four fragment
 * fields and a FragmentManager field. Every provider made from a MainModule factory is wrapped in
 * DoubleCheck, so its object is created on first use and then reused by this component, while the
 * presenter is new on each injection. AppComponent is asked for the repository manager and the
 * error handler only when they are needed.
 */
package com.alralix.pro.alralix.component;

import android.support.v4.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.alralix.pro.alralix.di.module.MainModule;
import com.alralix.pro.alralix.di.module.MainModule_ProvideCircleFragmentFactory;
import com.alralix.pro.alralix.di.module.MainModule_ProvideFragmentManagerFactory;
import com.alralix.pro.alralix.di.module.MainModule_ProvideMessageFragmentFactory;
import com.alralix.pro.alralix.di.module.MainModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.MainModule_ProvidePersonalFragmentFactory;
import com.alralix.pro.alralix.di.module.MainModule_ProvideUserFragmentFactory;
import com.alralix.pro.alralix.di.module.MainModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.UpdateContract;
import com.alralix.pro.alralix.mvp.model.MainModel;
import com.alralix.pro.alralix.mvp.model.MainModelFactory;
import com.alralix.pro.alralix.mvp.presenter.MainPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity;
import com.alralix.pro.alralix.mvp.ui.activity.MainActivity_MembersInjector;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.MessageFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.PersonalFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.UserFragment;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class DaggerMainComponent implements MainActivityInjector {
    private Provider<IRepositoryManager> appServiceProvider;

    private Provider<MainModel> modelProvider;

    private Provider<UpdateContract.Model> viewProvider;

    private Provider<UpdateContract.View2> helperProvider;

    private AppComponent appComponent;

    /**
     * Read twice per injection, once for the presenter and once for the activity field;
     * DoubleCheck makes both reads return the same FragmentManager.
     */
    private Provider<FragmentManager> fragmentManagerProvider;

    /**
     * This and the three fragment providers below are memoized, so every MainActivity injected
     * through one component receives the same four fragment objects.
     */
    private Provider<UserFragment> userFragmentProvider;

    private Provider<MessageFragment> messageFragmentProvider;

    private Provider<PersonalFragment> personalFragmentProvider;

    private Provider<CircleFragment> circleFragmentProvider;

    /**
     * Private, so a component is only made by Builder.build() after both inputs pass its null
     * checks.
     */
    private DaggerMainComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: appServiceProvider must exist before MainModelFactory takes it, and
     * modelProvider before the module's model factory wraps it; swapping these lines would pass
     * null into the factories.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = MainModelFactory.create(this.appServiceProvider);
        this.viewProvider = dagger.internal.DoubleCheck.provider(MainModule_ProvideModelFactory.create(builder.mainModule, this.modelProvider));
        this.helperProvider = dagger.internal.DoubleCheck.provider(MainModule_ProvideViewFactory.create(builder.mainModule));
        // Kept so injectActivity can ask for rxErrorHandler() anew on each injection.
        this.appComponent = builder.appComponent;
        // The FragmentManager and fragment providers depend on the module alone, not on
        // AppComponent.
        this.fragmentManagerProvider = dagger.internal.DoubleCheck.provider(MainModule_ProvideFragmentManagerFactory.create(builder.mainModule));
        this.userFragmentProvider = dagger.internal.DoubleCheck.provider(MainModule_ProvideUserFragmentFactory.create(builder.mainModule));
        this.messageFragmentProvider = dagger.internal.DoubleCheck.provider(MainModule_ProvideMessageFragmentFactory.create(builder.mainModule));
        this.personalFragmentProvider = dagger.internal.DoubleCheck.provider(MainModule_ProvidePersonalFragmentFactory.create(builder.mainModule));
        this.circleFragmentProvider = dagger.internal.DoubleCheck.provider(MainModule_ProvideCircleFragmentFactory.create(builder.mainModule));
    }

    @Override
    public void inject(MainActivity activity) {
        // The activity returned by injectActivity is dropped; the caller sees the injected fields
        // through its own reference.
        injectActivity(activity);
    }

    /**
     * Constructor arguments are evaluated left to right: viewProvider, helperProvider, the checked
     * error handler, then the FragmentManager. Example: injecting two activities with one
     * component gives two MainPresenters but one shared FragmentManager and one shared set of four
     * fragments.
     */
    private MainActivity injectActivity(MainActivity instance) {
        // A null from AppComponent.rxErrorHandler() throws NullPointerException here, before any fragment field is set.
        BaseActivity_MembersInjector.injectMPresenter(instance, new MainPresenter(this.viewProvider.get(), this
                .helperProvider.get(), Preconditions.checkNotNull(this.appComponent
                .rxErrorHandler(), "Cannot return null from a non-@Nullable component method"), this.fragmentManagerProvider.get()));
        MainActivity_MembersInjector.injectUserFragment(instance, this.userFragmentProvider.get());
        MainActivity_MembersInjector.injectMessageFragment(instance, this.messageFragmentProvider.get());
        MainActivity_MembersInjector.injectPersonalFragment(instance, this.personalFragmentProvider.get());
        MainActivity_MembersInjector.injectCircleFragment(instance, this.circleFragmentProvider.get());
        // Same memoized FragmentManager that the presenter received above.
        MainActivity_MembersInjector.injectFragmentManager(instance, this.fragmentManagerProvider.get());
        return instance;
    }

    public static final class Builder {
        private MainModule mainModule;

        private AppComponent appComponent;

        /**
         * build() throws IllegalStateException if mainModule or initialize was never
         * called. Both values must be present before initialize runs.
         */
        public MainActivityInjector build() {
            // The module is checked first, so when both inputs are missing the message names
            // MainModule.
            if (this.mainModule == null)
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            if (this.appComponent == null)
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            // Each build() creates a separate component with its own memoized objects, although
            // all of them share this builder's module and AppComponent.
            return new DaggerMainComponent(this);
        }

        public Builder mainModule(MainModule mainModule) {
            // checkNotNull throws NullPointerException at once, so a null is caught here rather
            // than reported later as unset; a repeat call replaces the stored module.
            this.mainModule = Preconditions.checkNotNull(mainModule);
            return this;
        }

        /**
         * Despite its name this only stores the AppComponent; the component's initialize runs
         * later, inside build().
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        private Builder() {}
    }

    /**
     * Each get() calls AppComponent.repositoryManager() afresh and rejects null with NullPointerException.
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
