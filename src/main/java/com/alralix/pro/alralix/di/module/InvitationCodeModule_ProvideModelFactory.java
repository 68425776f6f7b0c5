/*
 * Supplies Feedback.Model by taking an InvitationCodeModel from the injected provider and passing
 * it through InvitationCodeModule.provideModel, which returns it unchanged to the caller.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.Feedback;
import com.alralix.pro.alralix.mvp.model.InvitationCodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InvitationCodeModule_ProvideModelFactory implements Factory<Feedback.Model> {
	private final InvitationCodeModule module;
	private final Provider<InvitationCodeModel> modelProvider;

	public InvitationCodeModule_ProvideModelFactory(InvitationCodeModule module, Provider<InvitationCodeModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public Feedback.Model get() {
		// Each call asks modelProvider again, so whether instances repeat depends on that
		// provider; a null result makes checkNotNull throw NullPointerException with this message.
		return Preconditions.checkNotNull(this.module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<Feedback.Model> create(InvitationCodeModule module, Provider<InvitationCodeModel> modelProvider) {
		return new InvitationCodeModule_ProvideModelFactory(module, modelProvider);
	}
}
