/*
 * Keeps the LockUnlock view given at construction and hands it out, along with a DetailModel
 * returned unchanged as LockUnlock.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LockUnlock;
import com.alralix.pro.alralix.mvp.model.DetailModel;

public class DetailModule {

	private LockUnlock.View2 view;

	public DetailModule(LockUnlock.View2 view) {
		this.view = view;
	}

	public LockUnlock.View2 getView() {
		return this.view;
	}

	public LockUnlock.Model provideModel(DetailModel model) {
		return model;
	}
}
