/*
 * Wires the profile info editing screen. A Builder takes an InfoEditModule and an AppComponent,
 * and build() requires both. initialize() links a repository-manager provider to the edit model,
 * then to a cached ProfileEdit.Model and View2. inject() sets a new presenter built from them on
 * an InfoEditActivity. Nothing is resolved in build(); the first inject pulls the chain through to
 * repositoryManager().
 */
package com.alralix.pro.alralix.component;

import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.di.module.InfoEditModule;
import com.alralix.pro.alralix.di.module.InfoEditModule_ProvideModelFactory;
import com.alralix.pro.alralix.di.module.InfoEditModule_ProvideViewFactory;
import com.alralix.pro.alralix.mvp.contract.ProfileEdit;
import com.alralix.pro.alralix.mvp.model.InfoEditModel;
import com.alralix.pro.alralix.mvp.model.InfoEditModel_Factory;
import com.alralix.pro.alralix.mvp.presenter.InfoEditPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.InfoEditActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InfoEditComponentImpl implements InfoEditActivityInjector {
  private Provider<InfoEditModel> infoEditModelProvider;

  /**
   * DoubleCheck caches the first ProfileEdit.Model, so it is shared by every injection made
   * through one component.
   */
  private Provider<ProfileEdit.Model> presenterProvider;

  /**
   * Memoized too, so the same View2 object goes into each presenter this component builds.
   */
  private Provider<ProfileEdit.View2> viewProvider;

  /**
   * Kept for injectActivity, which reads rxErrorHandler() from it on each call.
   */
  private com.jess.arms.di.component.AppComponent appComponent;

  private Provider<IRepositoryManager> appObjectProvider;

  private InfoEditComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * appObjectProvider must be set before the model factory that captures it, and the model
   * provider before the presenter factory; reordering would hand a factory null.
   */
  private void initialize(final Builder builder) {

    this.appObjectProvider = new AppObjectProvider(builder.appComponent);

    // Its only reader is presenterProvider, which requests it once.
    this.infoEditModelProvider = InfoEditModel_Factory.create(appObjectProvider);

    this.presenterProvider =
        DoubleCheck.provider(
            InfoEditModule_ProvideModelFactory.create(builder.module, this.infoEditModelProvider));

    this.viewProvider =
        DoubleCheck.provider(InfoEditModule_ProvideViewFactory.create(builder.module));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(InfoEditActivity activity) {
    // The returned activity is not used.
    injectActivity(activity);
  }

  private InfoEditActivity injectActivity(InfoEditActivity instance) {
    // A new presenter is built on each inject from the shared model and view. rxErrorHandler() is looked up
    // now, and null throws NullPointerException.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(
        instance,
        new InfoEditPresenter(
            presenterProvider.get(),
            viewProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private InfoEditModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked first, so when both are absent the exception names InfoEditModule.
     */
    public InfoEditActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(InfoEditModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InfoEditComponentImpl(this);
    }

    /**
     * Throws NullPointerException on null; the last module passed is the one kept.
     */
    public Builder module(InfoEditModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Only stores the AppComponent, under the same null rule; the component's private
     * initialize(Builder) is a separate method.
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps the AppComponent verified by build() so repository lookup waits until get().
   */
  private static class AppObjectProvider implements Provider<IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppObjectProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {

      // Each call goes back to appComponent.repositoryManager() and throws if it returns null.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
