/*
 * Keeps the UserListContract view and builds list-screen helpers from its current activity, an
 * RxPermissions and a vertical LinearLayoutManager; also supplies an empty user list and
 * NewUserModel as the model.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alralix.pro.alralix.mvp.contract.UserListContract;
import com.alralix.pro.alralix.mvp.model.NewUserModel;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class NewUserModule {

	private UserListContract.View2 view;

	public NewUserModule(UserListContract.View2 view) {
		this.view = view;
	}

	/**
	 * Both activity-based methods call currentActivity() at call time, so a null activity makes
	 * them fail.
	 */
	public RxPermissions provideRxPermissions() {
		return new RxPermissions(this.view.currentActivity());
	}

	public RecyclerView.LayoutManager provideLayoutManager() {
		return new LinearLayoutManager(this.view.currentActivity());
	}

	/**
	 * Returns a new empty ArrayList on every call.
	 */
	public List<UserListResponse.UserListInfo> provideUserList() {
		return new ArrayList<>();
	}

	public UserListContract.View2 getView() {
		return this.view;
	}

	public UserListContract.Model provideModel(NewUserModel model) {
		return model;
	}
}
