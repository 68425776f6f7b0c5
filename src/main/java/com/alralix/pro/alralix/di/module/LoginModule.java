/*
 * Keeps the OpenIdContract view given at construction and hands it out, along with a LoginModel
 * returned unchanged as OpenIdContract.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.OpenIdContract;
import com.alralix.pro.alralix.mvp.model.LoginModel;

public class LoginModule {

	private OpenIdContract.View2 view;

	public LoginModule(OpenIdContract.View2 view) {
		this.view = view;
	}

	public OpenIdContract.View2 getView() {
		return this.view;
	}

	public OpenIdContract.Model provideModel(LoginModel model) {
		return model;
	}
}
