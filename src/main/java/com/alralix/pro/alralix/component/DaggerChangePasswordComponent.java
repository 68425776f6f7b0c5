/*
 * Dagger component for ChangePasswordActivity that keeps only the module and the AppComponent and
 * builds everything inside inject. No provider or DoubleCheck is involved, so every inject call
 * creates a new ChangePasswordModel, passes it through the module's provideModel, and pairs it
 * with the module's view and the AppComponent's RxErrorHandler in a new presenter.
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.alralix.pro.alralix.di.module.ChangePasswordModule;
import com.alralix.pro.alralix.mvp.model.ChangePasswordModel;
import com.alralix.pro.alralix.mvp.presenter.ChangePasswordPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.ChangePasswordActivity;

import dagger.internal.Preconditions;

/**
 * Component for ChangePasswordActivity. ChangePasswordModule has no factories, so the model, view
 * and presenter are made here on each inject.
 */
public final class DaggerChangePasswordComponent implements ChangePasswordActivityInjector {
    private final ChangePasswordModule module;

    private final AppComponent appComponent;

    private DaggerChangePasswordComponent(Builder builder) {
        this.module = builder.module;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ChangePasswordActivity instance) {
        // The repositoryManager() result goes straight into the model; only rxErrorHandler() is
        // null-checked, throwing a NullPointerException with this message.
        BaseActivity_MembersInjector.injectMPresenter(instance, new ChangePasswordPresenter(
                module.provideModel(new ChangePasswordModel(appComponent.repositoryManager())), module.getView(),
                Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    }

    public static final class Builder {
        private ChangePasswordModule module;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Throws an IllegalStateException such as "...ChangePasswordModule must be set" for a
         * piece never supplied; the setters refuse null.
         */
        public ChangePasswordActivityInjector build() {
            if (module == null) {
                throw new IllegalStateException(ChangePasswordModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChangePasswordComponent(this);
        }

        public Builder changePasswordModule(ChangePasswordModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Only stores the AppComponent; both fields are copied in the constructor.
         */
        public Builder initialize(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
