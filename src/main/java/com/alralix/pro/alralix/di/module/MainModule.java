/*
 * Keeps the UpdateContract view given at construction and derives from it the activity's support
 * FragmentManager; also returns MainModel as UpdateContract.Model and builds four fragments.
 */
package com.alralix.pro.alralix.di.module;

import android.support.v4.app.FragmentManager;

import com.alralix.pro.alralix.mvp.contract.UpdateContract;
import com.alralix.pro.alralix.mvp.model.MainModel;
import com.alralix.pro.alralix.mvp.ui.fragment.CircleFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.MessageFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.PersonalFragment;
import com.alralix.pro.alralix.mvp.ui.fragment.UserFragment;

public class MainModule {

	private UpdateContract.View2 view;

	public MainModule(UpdateContract.View2 view) {
		this.view = view;
	}

	public UpdateContract.View2 getView() {
		return this.view;
	}

	public UpdateContract.Model provideModel(MainModel model) {
		return model;
	}

	/**
	 * Reads the view's current activity at call time, so if currentActivity() returns null this
	 * throws NullPointerException.
	 */
	public FragmentManager provideFragmentManager() {
		return this.view.currentActivity().getSupportFragmentManager();
	}

	/**
	 * Each fragment method returns a new instance per call; nothing here caches them.
	 */
	public UserFragment provideUserFragment(){
		return new UserFragment();
	}

	public MessageFragment provideMessageFragment() {
		return new MessageFragment();
	}

	public PersonalFragment providePersonalFragment() {
		return new PersonalFragment();
	}

	public CircleFragment provideCircleFragment() {
		return new CircleFragment();
	}
}
