/*
 * Supplies UserListContract.Model by taking a NewUserModel from the injected provider and passing
 * it through NewUserModule.provideModel, which returns it unchanged to the caller.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserListContract;
import com.alralix.pro.alralix.mvp.model.NewUserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewUserModule_ProvideModelFactory implements Factory<UserListContract.Model> {
	private final NewUserModule module;
	private final Provider<NewUserModel> modelProvider;

	public NewUserModule_ProvideModelFactory(NewUserModule module, Provider<NewUserModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public UserListContract.Model get() {
		// Each call asks modelProvider again, so whether instances repeat depends on that
		// provider; a null result makes checkNotNull throw NullPointerException with this message.
		return Preconditions.checkNotNull(this.module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<UserListContract.Model> create(NewUserModule module, Provider<NewUserModel> modelProvider) {
		return new NewUserModule_ProvideModelFactory(module, modelProvider);
	}
}
