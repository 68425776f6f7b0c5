/*
 * Wires the feedback screen. A Builder collects a FeedbackModule and an AppComponent, and build()
 * requires both. initialize() chains a repository-manager provider into the feedback model, then a
 * cached FormSubmit.Model and View2. inject() gives a FeedbackActivity a presenter built from
 * those two values and the app's rxErrorHandler(). No provider runs during build(); the first
 * inject triggers the chain down to repositoryManager().
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.FeedbackModule;
import com.alralix.pro.alralix.di.module.FeedbackPresenterFactory;
import com.alralix.pro.alralix.di.module.FeedbackViewFactory;
import com.alralix.pro.alralix.mvp.contract.FormSubmit;
import com.alralix.pro.alralix.mvp.model.FeedbackModel;
import com.alralix.pro.alralix.mvp.model.FeedbackModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.FeedbackPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.FeedbackActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeedbackComponentImpl implements FeedbackActivityInjector {
  private Provider<FeedbackModel> feedbackModelProvider;

  /**
   * DoubleCheck caches the first FormSubmit.Model it produces, so all injections through one
   * component share it.
   */
  private Provider<FormSubmit.Model> presenterProvider;

  /**
   * Cached the same way: the View2 made for the first inject is reused by every later one.
   */
  private Provider<FormSubmit.View2> viewProvider;

  private com.jess.arms.di.component.AppComponent appComponent;

  private Provider<IRepositoryManager> appObjectProvider;

  private FeedbackComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * appObjectProvider is set first because the model factory captures it, and the model provider
   * before the presenter factory that takes it; swapping steps would pass null.
   */
  private void initialize(final Builder builder) {

    this.appObjectProvider = new AppObjectProvider(builder.appComponent);

    // Read only by presenterProvider, so it is consulted once, on the first inject.
    this.feedbackModelProvider = FeedbackModel_Factory.create(appObjectProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            FeedbackPresenterFactory.create(builder.module, this.feedbackModelProvider));

    this.viewProvider = DoubleCheck.provider(FeedbackViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FeedbackActivity activity) {
    // The returned activity is ignored.
    injectActivity(activity);
  }

  private FeedbackActivity injectActivity(FeedbackActivity instance) {
    // A fresh presenter on each inject; rxErrorHandler() is read now rather than at build time, and a null
    // result throws NullPointerException.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new FeedbackPresenter(
            presenterProvider.get(),
            viewProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private FeedbackModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before appComponent, so when both are missing the exception names
     * FeedbackModule.
     */
    public FeedbackActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FeedbackComponentImpl(this);
    }

    /**
     * Throws NullPointerException on null; a later call overwrites the stored module.
     */
    public Builder feedbackModule(FeedbackModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Same null rule; the stored AppComponent feeds both AppObjectProvider and injectActivity.
     */
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Defers the AppComponent lookup to get(), so building the component never calls
   * repositoryManager().
   */
  private static class AppObjectProvider implements Provider<IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppObjectProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {

      // Not cached, so appComponent.repositoryManager() runs on every request.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
