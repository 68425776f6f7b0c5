/*
 * Builds the WalletPresenter for a WalletActivity from a WalletModule and an AppComponent. builder
 * gathers both via walletModule and the setter named initialize, and build throws unless both are
 * present. The constructor's initialize chains providers: AppComponent's repository manager feeds
 * a WalletModel provider, which WalletPresenterFactory uses to make a Wallet.Model.
 * WalletViewFactory makes a Wallet.View2 from the module alone. DoubleCheck caches both, so two
 * inject calls yield two presenters holding the same Wallet.Model and Wallet.View2.
 */
package com.alralix.pro.alralix.component;

import com.alralix.pro.alralix.di.module.WalletModule;
import com.alralix.pro.alralix.di.module.WalletPresenterFactory;
import com.alralix.pro.alralix.di.module.WalletViewFactory;
import com.alralix.pro.alralix.mvp.contract.Wallet;
import com.alralix.pro.alralix.mvp.model.WalletModel;
import com.alralix.pro.alralix.mvp.model.WalletModelFactory;
import com.alralix.pro.alralix.mvp.presenter.WalletPresenter;
import com.alralix.pro.alralix.mvp.ui.activity.WalletActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WalletActivityInjectorImpl implements WalletActivityInjector {
  private Provider<com.jess.arms.integration.IRepositoryManager> appManagerProvider;

  private Provider<WalletModel> walletModelProvider;

  /**
   * Cached after the first get; this object is shared by all presenters this injector builds.
   */
  private Provider<Wallet.Model> walletViewProvider;

  private Provider<Wallet.View2> walletRouterProvider;

  private com.jess.arms.di.component.AppComponent appComponent;

  private WalletActivityInjectorImpl(WalletActivityInjectorBuilder builder) {

    initialize(builder);
  }

  public static WalletActivityInjectorBuilder builder() {
    return new WalletActivityInjectorBuilder();
  }

  /**
   * The raw AppManagerProvider goes into a typed field, hence the unchecked suppression. The steps
   * run in this order because each provider is an input to the next.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final WalletActivityInjectorBuilder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    // Not wrapped in DoubleCheck here, so any reuse of the model depends on what
    // WalletModelFactory returns.
    this.walletModelProvider = WalletModelFactory.create(appManagerProvider);

    this.walletViewProvider =
        DoubleCheck.provider(WalletPresenterFactory.create(builder.walletModule, walletModelProvider));

    this.walletRouterProvider =
        DoubleCheck.provider(WalletViewFactory.create(builder.walletModule));

    // Kept so inject can read the error handler each time.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(WalletActivity activity) {
    injectWalletActivity(activity);
  }

  private WalletActivity injectWalletActivity(WalletActivity instance) {
    // A new WalletPresenter is built on every inject call. appComponent.rxErrorHandler() is checked each time,
    // and a null result throws NullPointerException with this message.
    com.jess.arms.base.BaseActivity_MembersInjector.injectMPresenter(instance, new WalletPresenter(walletViewProvider.get(), walletRouterProvider.get(), Preconditions.checkNotNull(
        appComponent.rxErrorHandler(),
        "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class WalletActivityInjectorBuilder {
    private WalletModule walletModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private WalletActivityInjectorBuilder() {
    }

    /**
     * With both inputs missing, the exception names WalletModule, since it is checked first.
     */
    public WalletActivityInjector build() {
      if (walletModule == null) {
        throw new IllegalStateException(WalletModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new WalletActivityInjectorImpl(this);
    }

    public WalletActivityInjectorBuilder walletModule(WalletModule walletModule) {
      this.walletModule = Preconditions.checkNotNull(walletModule);
      return this;
    }

    /**
     * Stores AppComponent only, throwing NullPointerException on null; the provider wiring waits
     * until build runs the constructor.
     */
    public WalletActivityInjectorBuilder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppManagerProvider implements Provider {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Object get() {
      return getAppManager();
    }

    /**
     * The check runs on every get call, not at construction, so a null from appComponent.repositoryManager() only
     * shows up when get is first called.
     */
    public com.jess.arms.integration.IRepositoryManager getAppManager() {
      return Preconditions.checkNotNull(
        appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
