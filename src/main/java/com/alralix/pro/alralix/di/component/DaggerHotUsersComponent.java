/*
 * Wires HotFragment with a presenter, a RecyclerView layout manager and an RxPermissions instance,
 * all from a HotUsersModule and an AppComponent. The Builder collects both inputs and build()
 * checks them before constructing the component. initialize runs once and chains the repository
 * manager into HotUsersModel and the model into the module's cached UserRelation.Model, alongside
 * cached view, user list, layout manager and permissions providers. Every inject() assigns a new
 * HotUsersPresenter through the base fragment injector and then sets the fragment's own fields.
 * The component is handed out only as a HotFragmentInjector.
 */
package com.alralix.pro.alralix.di.component;

import android.support.v7.widget.RecyclerView;

import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.component.HotFragmentInjector;
import com.alralix.pro.alralix.di.module.HotUsersLayoutManagerFactory;
import com.alralix.pro.alralix.di.module.HotUsersListFactory;
import com.alralix.pro.alralix.di.module.HotUsersModule;
import com.alralix.pro.alralix.di.module.HotUsersPresenterFactory;
import com.alralix.pro.alralix.di.module.HotUsersRxPermissionsFactory;
import com.alralix.pro.alralix.di.module.HotUsersViewFactory;
import com.alralix.pro.alralix.mvp.contract.UserRelation;
import com.alralix.pro.alralix.mvp.model.HotUsersModel;
import com.alralix.pro.alralix.mvp.model.HotUsersModel_Factory;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.alralix.pro.alralix.mvp.presenter.HotUsersPresenter;
import com.alralix.pro.alralix.mvp.ui.fragment.HotFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.HotFragmentMembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies HotFragment with a presenter, layout manager and RxPermissions. Only builder().build()
 * creates it, and both inputs must be set.
 */
public final class DaggerHotUsersComponent implements HotFragmentInjector {
  /**
   * Built from appObjectProvider; each get() produces a new HotUsersModel.
   */
  private Provider<HotUsersModel> hotUsersModelProvider;

  /**
   * Despite its name, this holds the contract model that is handed to the presenter, not the
   * presenter itself.
   */
  private Provider<UserRelation.Model> presenterProvider;

  private Provider<UserRelation.View2> viewProvider;

  /**
   * Kept so injectFragment can ask for rxErrorHandler() on every call.
   */
  private com.jess.arms.di.component.AppComponent appComponent;

  /**
   * Supplies the repository manager to the model factory; it performs a lookup on each get().
   */
  private Provider<IRepositoryManager> appObjectProvider;

  /**
   * Backed by the module's list factory; the presenter receives this list directly.
   */
  private Provider<List<UserListResponse.UserListInfo>> userListProvider;

  private Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private DaggerHotUsersComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order is load-bearing: appObjectProvider feeds the model factory, which feeds the presenter
   * factory, and each is captured when created.
   */
  private void initialize(final Builder builder) {

    // Assigned first, because the model factory on the next line captures this field at once.
    this.appObjectProvider = new AppObjectProvider(builder.appComponent);

    // The presenter factory below captures this field, so this line must come before it.
    this.hotUsersModelProvider = HotUsersModel_Factory.create(appObjectProvider);

    // Cached: every inject through this component shares one model, and the model provider gets no
    // caching of its own.
    this.presenterProvider =
        DoubleCheck.provider(
            HotUsersPresenterFactory.create(
                builder.module, this.hotUsersModelProvider));

    // Cached, so every presenter from this component receives the same View2 object.
    this.viewProvider =
        DoubleCheck.provider(HotUsersViewFactory.create(builder.module));

    // Set after the providers that need only the builder; only injectFragment reads it.
    this.appComponent = builder.appComponent;

    // The same list object goes to every presenter this component creates, so changes made through
    // one presenter are visible to the next.
    this.userListProvider =
        DoubleCheck.provider(HotUsersListFactory.create(builder.module));

    // With DoubleCheck, one LayoutManager object goes to every fragment injected by this
    // component.
    this.layoutManagerProvider =
        DoubleCheck.provider(HotUsersLayoutManagerFactory.create(builder.module));

    // Also cached, so one RxPermissions instance serves every fragment injected by this component.
    this.rxPermissionsProvider =
        DoubleCheck.provider(HotUsersRxPermissionsFactory.create(builder.module));
  }

  @Override
  public void inject(HotFragment fragment) {
    // Discards injectFragment's return value; the fragment is changed in place.
    injectFragment(fragment);
  }

  private HotFragment injectFragment(HotFragment instance) {
    // The presenter is new on each call while its four inputs are the cached or looked-up ones; a
    // null rxErrorHandler() throws NullPointerException before any field is set.
    com.jess.arms.base.BaseFragment_MembersInjector.injectMPresenter(
        instance,
        new HotUsersPresenter(
            presenterProvider.get(),
            viewProvider.get(),
            Preconditions.checkNotNull(
                appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"),
            userListProvider.get()));
    // Runs after the presenter is attached; both values come from cached providers.
    HotFragmentMembersInjector.injectLayoutManager(instance, layoutManagerProvider.get());
    // Last step; if any earlier get() throws, this field stays unset.
    HotFragmentMembersInjector.injectRxPermissions(instance, rxPermissionsProvider.get());
    // Returns the same fragment that was passed in.
    return instance;
  }

  /**
   * Holds the two inputs until build(); setters may be called in any order, and a later call
   * replaces the earlier value.
   */
  public static final class Builder {
    private HotUsersModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    /**
     * Module is checked before the app component; either missing throws IllegalStateException.
     */
    public HotFragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(HotUsersModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHotUsersComponent(this);
    }

    public Builder hotUsersModule(HotUsersModule module) {
      // A null argument throws at once, so nothing null is ever stored.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Despite the name, this only records the AppComponent; the providers are created when build()
     * runs initialize.
     */
    public Builder initialize(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts repositoryManager() to Provider so HotUsersModel_Factory can defer the call until a
   * model is needed.
   */
  private static class AppObjectProvider implements Provider<IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppObjectProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {

      // Evaluated per request rather than at build time; null throws.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
