/*
 * Supplies LockUnlock.Model by taking a DetailModel from the injected provider and passing it
 * through DetailModule.provideModel, which returns it unchanged.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.LockUnlock;
import com.alralix.pro.alralix.mvp.model.DetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DetailModule_ProvideModelFactory implements Factory<LockUnlock.Model> {
	private final DetailModule module;
	private final Provider<DetailModel> modelProvider;

	public DetailModule_ProvideModelFactory(DetailModule module, Provider<DetailModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public LockUnlock.Model get() {
		// Each call asks modelProvider again, so whether instances repeat depends on that
		// provider; a null result makes checkNotNull throw NullPointerException with this message.
		return Preconditions.checkNotNull(this.module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<LockUnlock.Model> create(DetailModule module, Provider<DetailModel> modelProvider) {
		return new DetailModule_ProvideModelFactory(module, modelProvider);
	}
}
