/*
 * Declares a presenter typed to the user-info model and view contracts that adds nothing to
 * BasePresenter.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.UserInfoContract;

public class SystemMessageFragmentPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View2> {
}
