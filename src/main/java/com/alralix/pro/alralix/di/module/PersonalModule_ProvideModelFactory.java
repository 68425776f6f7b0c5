/*
 * Supplies PersonalInfoContract.Model by taking a PersonalModel from the injected provider and
 * passing it through PersonalModule.provideModel, which returns it unchanged to the caller.
 */
package com.alralix.pro.alralix.di.module;

import com.alralix.pro.alralix.mvp.contract.PersonalInfoContract;
import com.alralix.pro.alralix.mvp.model.PersonalModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PersonalModule_ProvideModelFactory implements Factory<PersonalInfoContract.Model> {
	private final PersonalModule module;
	private final Provider<PersonalModel> modelProvider;

	public PersonalModule_ProvideModelFactory(PersonalModule module, Provider<PersonalModel> modelProvider) {
		this.module = module;
		this.modelProvider = modelProvider;
	}

	@Override
	public PersonalInfoContract.Model get() {
		// Each call asks modelProvider again, so whether instances repeat depends on that
		// provider; a null result makes checkNotNull throw NullPointerException with this message.
		return Preconditions.checkNotNull(this.module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static Factory<PersonalInfoContract.Model> create(PersonalModule module, Provider<PersonalModel> modelProvider) {
		return new PersonalModule_ProvideModelFactory(module, modelProvider);
	}
}
