/*
 * Supplies OpenIdContract.Model by taking a LoginModel from the injected provider and passing it
 * through LoginModule.provideModel, which returns it unchanged.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.OpenIdContract;
import com.alralix.pro.alralix.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginModule_ProvideModelFactory implements Factory<OpenIdContract.Model> {
	private final LoginModule module;
	private final Provider<LoginModel> modelProvider;

	public LoginModule_ProvideModelFactory(LoginModule module, Provider<LoginModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public OpenIdContract.Model get() {
		// Each call asks modelProvider again, so whether instances repeat depends on that
		// provider; a null result makes checkNotNull throw NullPointerException with this message.
		return Preconditions.checkNotNull(this.module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<OpenIdContract.Model> create(LoginModule module, Provider<LoginModel> modelProvider) {
		return new LoginModule_ProvideModelFactory(module, modelProvider);
	}
}
