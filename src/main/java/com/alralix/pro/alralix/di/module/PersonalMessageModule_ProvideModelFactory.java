/*
 * Supplies UserInfoContract.Model by taking a PersonalMessageModel from the injected provider and
 * passing it through PersonalMessageModule.provideModel, which returns it unchanged to the caller.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.UserInfoContract;
import com.alralix.pro.alralix.mvp.model.PersonalMessageModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersonalMessageModule_ProvideModelFactory implements Factory<UserInfoContract.Model> {
	private final PersonalMessageModule module;
	private final Provider<PersonalMessageModel> modelProvider;

	public PersonalMessageModule_ProvideModelFactory(PersonalMessageModule module, Provider<PersonalMessageModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public UserInfoContract.Model get() {
		// Each call asks modelProvider again, so whether instances repeat depends on that
		// provider; a null result makes checkNotNull throw NullPointerException with this message.
		return Preconditions.checkNotNull(this.module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<UserInfoContract.Model> create(PersonalMessageModule module, Provider<PersonalMessageModel> modelProvider) {
		return new PersonalMessageModule_ProvideModelFactory(module, modelProvider);
	}
}
