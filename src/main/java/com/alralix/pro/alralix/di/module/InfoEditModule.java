/*
 * Keeps the ProfileEdit view given at construction and hands it out, along with an InfoEditModel
 * returned unchanged as ProfileEdit.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ProfileEdit;
import com.alralix.pro.alralix.mvp.model.InfoEditModel;

public class InfoEditModule {

	private ProfileEdit.View2 view;

	public InfoEditModule(ProfileEdit.View2 view) {
		this.view = view;
	}

	public ProfileEdit.View2 getView() {
		return this.view;
	}

	public ProfileEdit.Model provideModel(InfoEditModel model) {
		return model;
	}
}
