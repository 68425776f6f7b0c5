/*
 * Keeps the ImageUpload view given at construction and hands it out, along with an ArbitrateModel
 * returned as ImageUpload.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ImageUpload;
import com.alralix.pro.alralix.mvp.model.ArbitrateModel;

public class ArbitrateModule {

	private ImageUpload.View2 view;

	public ArbitrateModule(ImageUpload.View2 view) {
		this.view = view;
	}

	public ImageUpload.View2 getView() {
		return this.view;
	}

	public ImageUpload.Model provideModel(ArbitrateModel model) {
		return model;
	}
}
