/*
 * Keeps the PersonalInfoContract view given at construction and hands it out, along with a
 * PersonalModel returned unchanged as PersonalInfoContract.Model to callers.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.PersonalInfoContract;
import com.alralix.pro.alralix.mvp.model.PersonalModel;

public class PersonalModule {

	private PersonalInfoContract.View2 view;

	public PersonalModule(PersonalInfoContract.View2 view) {
		this.view = view;
	}

	public PersonalInfoContract.View2 getView() {
		return this.view;
	}

	public PersonalInfoContract.Model provideModel(PersonalModel model) {
		return model;
	}
}
