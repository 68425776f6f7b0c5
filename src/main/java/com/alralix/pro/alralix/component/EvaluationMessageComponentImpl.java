/*
 * Wires the evaluation message screen. A Builder collects an EvaluationMessageModule and an
 * AppComponent, and build() requires both. initialize() then chains providers: repository manager,
 * then model, then a cached EvaluationMessage.Model and View2, plus a cached
 * RecyclerView.LayoutManager. inject() gives an EvaluationMessageActivity a presenter and that
 * layout manager. No provider is called during build(); the first inject pulls the whole chain, so
 * a failing repositoryManager() surfaces there rather than in build().
 */
package com.alralix.pro.alralix.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.EvaluationMessageLayoutManagerFactory;
import com.alralix.pro.alralix.di.module.EvaluationMessageModule;
import com.alralix.pro.alralix.di.module.EvaluationMessagePresenterFactory;
import com.alralix.pro.alralix.di.module.EvaluationMessageViewFactory;
import com.alralix.pro.alralix.mvp.contract.EvaluationMessage;
import com.alralix.pro.alralix.mvp.model.EvaluationMessageModel;
import com.alralix.pro.alralix.mvp.model.EvaluationMessageModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.EvaluationMessagePresenter;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationMessageActivity;
import com.alralix.pro.alralix.mvp.ui.activity.EvaluationMessageActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EvaluationMessageComponentImpl implements EvaluationMessageActivityInjector {
  private Provider<EvaluationMessageModel> evaluationMessageModelProvider;

  /**
   * DoubleCheck memoizes this, so every injection through one component instance gets the same
   * EvaluationMessage.Model object, created on the first get().
   */
  private Provider<EvaluationMessage.Model> presenterProvider;

  private Provider<EvaluationMessage.View2> viewProvider;

  private com.jess.arms.di.component.AppComponent appComponent;

  private Provider<IRepositoryManager> appObjectProvider;

  /**
   * Also memoized, so two activities injected by the same component share one LayoutManager
   * object, while each still gets its own presenter.
   */
  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private EvaluationMessageComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: appObjectProvider must exist before the model factory captures it, and the
   * model provider before the presenter factory receives it, or those factories would be handed
   * null.
   */
  private void initialize(final Builder builder) {

    // Lazy: appComponent.repositoryManager() runs on each get(), not while the component is being built.
    this.appObjectProvider = new AppObjectProvider(builder.appComponent);

    // Not wrapped in DoubleCheck, but its only reader is presenterProvider, which asks it once.
    this.evaluationMessageModelProvider =
        EvaluationMessageModel_Factory.create(appObjectProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            EvaluationMessagePresenterFactory.create(
                builder.module, this.evaluationMessageModelProvider));

    this.viewProvider =
        DoubleCheck.provider(EvaluationMessageViewFactory.create(builder.module));

    // Kept only so injectActivity can call rxErrorHandler() at injection time.
    this.appComponent = builder.appComponent;

    this.layoutManagerProvider =
        DoubleCheck.provider(EvaluationMessageLayoutManagerFactory.create(builder.module));
  }

  @Override
  public void inject(EvaluationMessageActivity activity) {
    // The activity returned by injectActivity is not needed here and is dropped.
    injectActivity(activity);
  }

  private EvaluationMessageActivity injectActivity(EvaluationMessageActivity instance) {
    // Builds a new presenter on every call from the cached model and view. A null from rxErrorHandler() throws
    // NullPointerException with the message shown.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new EvaluationMessagePresenter(
            presenterProvider.get(),
            viewProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    // Runs after the presenter step, so if rxErrorHandler() or a provider throws, the layout
    // manager is left unset.
    EvaluationMessageActivity_MembersInjector.injectLayoutManager(
        instance, layoutManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private EvaluationMessageModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so with neither value set the exception names
     * EvaluationMessageModule.
     */
    public EvaluationMessageActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(
            EvaluationMessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new EvaluationMessageComponentImpl(this);
    }

    /**
     * Null is rejected with NullPointerException; calling it again replaces the earlier module.
     */
    public Builder evaluationMessageModule(EvaluationMessageModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Holds the AppComponent that build() has already checked for null, and defers every lookup to
   * get().
   */
  private static class AppObjectProvider implements Provider<IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppObjectProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {

      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
