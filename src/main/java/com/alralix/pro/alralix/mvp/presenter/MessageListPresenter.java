/*
 * Presenter for the UserInfoContract model and View2 that adds nothing to BasePresenter.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.UserInfoContract;

public class MessageListPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View2> {
}
