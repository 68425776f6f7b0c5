/*
 * Stores the UserListPageContract.View2 given at construction and builds search-page pieces from
 * it on request. These are a vertical LinearLayoutManager on the view's current activity, a new
 * empty user list, and the passed SearchModel typed as UserListPageContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.UserListPageContract;
import com.alralix.pro.alralix.mvp.model.SearchModel;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchModule {
    private UserListPageContract.View2 view;

    /**
     * 构建SearchModule时,将View的实现类传进来,这样就可以提供View的实现类
     * @param view
     */
    public SearchModule(UserListPageContract.View2 view) {
        this.view = view;
    }

    public UserListPageContract.View2 getView() {
        return view;
    }

    /**
     * Builds a new manager per call from view.currentActivity(). A null view makes this throw
     * NullPointerException.
     */
    public RecyclerView.LayoutManager provideLayoutManager(){
        return new LinearLayoutManager(view.currentActivity());
    }

    /**
     * Each call returns a separate, empty, mutable list, so two callers never share the same list.
     */
    public List<UserListResponse.UserListInfo> provideUserList(){
        return new ArrayList<>();
    }

    /**
     * Hands back the same SearchModel, widened to the contract type.
     */
    public UserListPageContract.Model provideModel(SearchModel model){
        return model;
    }
}
