/*
 * Keeps the UserInfoContract view given at construction and hands it out, along with a
 * PersonalMessageModel returned unchanged as UserInfoContract.Model to callers.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserInfoContract;
import com.alralix.pro.alralix.mvp.model.PersonalMessageModel;

public class PersonalMessageModule {

	private UserInfoContract.View2 view;

	public PersonalMessageModule(UserInfoContract.View2 view) {
		this.view = view;
	}

	public UserInfoContract.View2 getView() {
		return this.view;
	}

	public UserInfoContract.Model provideModel(PersonalMessageModel model) {
		return model;
	}
}
