/*
 * Dagger module for UserRelation, built around one view. It provides that view and binds
 * UserRelation.Model to HotUsersModel. It also derives an RxPermissions helper and a
 * LinearLayoutManager from the view's host activity, and supplies a new empty list of
 * UserListInfo.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.UserRelation;
import com.alralix.pro.alralix.mvp.model.HotUsersModel;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

@Module
public class HotUsersModule {
    /**
     * Both providers that call getHostActivity() dereference this, so it must not be null.
     */
    private UserRelation.View2 view;

    public HotUsersModule(UserRelation.View2 view) {
        this.view = view;
    }

    @Provides
    public RxPermissions provideRxPermissions() {
        return new RxPermissions(view.getHostActivity());
    }

    @Provides
    public RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(view.getHostActivity());
    }

    /**
     * Returns a new empty ArrayList on each call.
     */
    @Provides
    public List<UserListResponse.UserListInfo> provideUserList() {
        return new ArrayList<>();
    }

    @Provides
    public UserRelation.View2 getView() {
        return this.view;
    }

    @Provides
    public UserRelation.Model bindPresenter(HotUsersModel model) {
        return model;
    }

}
