package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.a.a.a_2;
import com.jess.arms.b.g;
import com.jess.arms.base.b;
import com.alralix.pro.alralix.di.module.PersonalPublishModule;
import com.alralix.pro.alralix.di.module.PersonalPublishModule_LayoutManagerFactory;
import com.alralix.pro.alralix.di.module.PersonalPublishModule_ModelFactory;
import com.alralix.pro.alralix.di.module.PersonalPublishModule_ViewFactory;
import com.alralix.pro.alralix.mvp.contract.PersonalPublishContract;
import com.alralix.pro.alralix.mvp.model.PersonalPublishModel;
import com.alralix.pro.alralix.mvp.model.PersonalPublishModelFactory;
import com.alralix.pro.alralix.mvp.presenter.PersonalPublishPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.PersonalPublishActivity;
import com.alralix.pro.alralix.mvp.ui.activity.PersonalPublishActivityMembersInjector;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Injects PersonalPublishActivity with a PersonalPublishPresenter and a RecyclerView.LayoutManager
 * from one PersonalPublishModule. Each inject() makes a new presenter.
 */
public final class DaggerPersonalPublishComponent implements PersonalPublishActivityInjector {
    private Provider<g> appServiceProvider;

    private Provider<PersonalPublishModel> modelProvider;

    private Provider<PersonalPublishContract.Model> viewProvider;

    private Provider<PersonalPublishContract.View2> helperProvider;

    private a_2 appComponent;

    private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    private DaggerPersonalPublishComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * This module's factories are named ModelFactory, ViewFactory and LayoutManagerFactory,
     * without a Provide prefix. modelProvider must be set before ModelFactory receives it, and
     * appServiceProvider before modelProvider.
     */
    private void initialize(Builder builder) {
        this.appServiceProvider = new AppServiceProvider(builder.appComponent);
        this.modelProvider = PersonalPublishModelFactory.create(this.appServiceProvider);
        // viewProvider holds the contract's Model type and is fed by modelProvider.
        this.viewProvider = dagger.internal.a_2.a(PersonalPublishModule_ModelFactory.create(builder.personalPublishModule, this.modelProvider));
        this.helperProvider = dagger.internal.a_2.a(PersonalPublishModule_ViewFactory.create(builder.personalPublishModule));
        this.appComponent = builder.appComponent;
        // The layout manager depends only on the module, not on a_2.
        this.layoutManagerProvider = dagger.internal.a_2.a(PersonalPublishModule_LayoutManagerFactory.create(builder.personalPublishModule));
    }

    @Override
    public void inject(PersonalPublishActivity activity) {
        injectActivity(activity);
    }

    /**
     * The presenter is handed over through b.a before the layout manager is set. A null from
     * a_2.c() throws NullPointerException, and the layout manager is then never injected.
     */
    private PersonalPublishActivity injectActivity(PersonalPublishActivity instance) {
        b.a(instance, new PersonalPublishPresenter(this.viewProvider.get(), this.helperProvider.get(), Preconditions.checkNotNull(this.appComponent
                .c(), "Cannot return null from a non-@Nullable component method")));
        PersonalPublishActivityMembersInjector.injectLayoutManager(instance, this.layoutManagerProvider.get());
        return instance;
    }

    public static final class Builder {
        private PersonalPublishModule personalPublishModule;

        private a_2 appComponent;

        /**
         * Throws IllegalStateException when either setter was skipped, so initialize always gets a
         * non-null module and a_2.
         */
        public PersonalPublishActivityInjector build() {
            if (this.personalPublishModule == null)
                throw new IllegalStateException(PersonalPublishModule.class.getCanonicalName() + " must be set");
            if (this.appComponent == null)
                throw new IllegalStateException(a_2.class.getCanonicalName() + " must be set");
            return new DaggerPersonalPublishComponent(this);
        }

        public Builder setPersonalPublishModule(PersonalPublishModule personalPublishModule) {
            // Null throws NullPointerException at once instead of being deferred to build().
            this.personalPublishModule = Preconditions.checkNotNull(personalPublishModule);
            return this;
        }

        public Builder setAppComponent(a_2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Private, so builder() is the only way in.
         */
        private Builder() {}
    }

    /**
     * a_2.b() is called on every get(), not cached here. Null becomes NullPointerException.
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
