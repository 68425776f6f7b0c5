/*
 * Supplies ProfileEdit.Model by taking an InfoEditModel from the injected provider and passing it
 * through InfoEditModule.provideModel, which returns it unchanged.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.ProfileEdit;
import com.alralix.pro.alralix.mvp.model.InfoEditModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InfoEditModule_ProvideModelFactory implements Factory<ProfileEdit.Model> {
	private final InfoEditModule module;
	private final Provider<InfoEditModel> modelProvider;

	public InfoEditModule_ProvideModelFactory(InfoEditModule module, Provider<InfoEditModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public ProfileEdit.Model get() {
		// Each call asks modelProvider again, so whether instances repeat depends on that
		// provider; a null result makes checkNotNull throw NullPointerException with this message.
		return Preconditions.checkNotNull(this.module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<ProfileEdit.Model> create(InfoEditModule module, Provider<InfoEditModel> modelProvider) {
		return new InfoEditModule_ProvideModelFactory(module, modelProvider);
	}
}
