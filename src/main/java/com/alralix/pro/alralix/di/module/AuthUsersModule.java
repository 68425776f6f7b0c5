/*
 * Supplies the user-search screen's dependencies from the view it is built with: the view itself,
 * the model, and an RxPermissions and a vertical LinearLayoutManager, both tied to the view's host
 * activity.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.UserSearch;
import com.alralix.pro.alralix.mvp.model.AuthUsersModel;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class AuthUsersModule {
    private UserSearch.View2 rxPermissions;

    public AuthUsersModule(UserSearch.View2 view) {
        rxPermissions = view;
    }

    public RxPermissions provideRxPermissions() {
        return new RxPermissions(rxPermissions.getHostActivity());
    }

    public RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(rxPermissions.getHostActivity());
    }

    /**
     * Each call returns a new empty list, so callers never share one.
     */
    public List<UserListResponse.UserListInfo> provideUserList() {
        return new ArrayList<>();
    }

    public UserSearch.View2 getView() {
        return this.rxPermissions;
    }

    /**
     * Returns the injected AuthUsersModel unchanged, typed as the UserSearch.Model interface.
     */
    public UserSearch.Model provideModel(AuthUsersModel model) {
        return model;
    }
}
