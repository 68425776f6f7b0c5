/*
 * Keeps the Feedback view given at construction and hands it out, along with an
 * InvitationCodeModel returned unchanged as Feedback.Model.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.Feedback;
import com.alralix.pro.alralix.mvp.model.InvitationCodeModel;

public class InvitationCodeModule {

	private Feedback.View2 view;

	public InvitationCodeModule(Feedback.View2 view) {
		this.view = view;
	}

	public Feedback.View2 getView() {
		return this.view;
	}

	public Feedback.Model provideModel(InvitationCodeModel model) {
		return model;
	}
}
