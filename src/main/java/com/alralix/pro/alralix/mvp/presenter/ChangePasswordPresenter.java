/*
 * Checks the password fields locally and then sends a change or reset request. Only the new
 * password and its confirmation are checked; phone, verify code and old password go to the model
 * unchecked. When the server answers 200, the isReset flag decides whether the user goes back to
 * the login flow or the screen simply closes.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.ChangePassword;
import com.alralix.pro.alralix.mvp.model.entity.ChangePasswordResponse;
import com.alralix.pro.alralix.mvp.ui.activity.PhoneLoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ChangePasswordPresenter extends BasePresenter<ChangePassword.Model, ChangePassword.View2> {
    private RxErrorHandler errorHandler;

    public ChangePasswordPresenter(ChangePassword.Model model, ChangePassword.View2 rootView,
                       RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns without any
     * request. For example, newPwd "abc" with confirmPwd "abd" passes both empty checks and stops
     * at the mismatch check.
     */
    public void changePassword(String phone, String verifyCode, String oldPassword, String newPwd,
            String confirmPwd, boolean isReset) {
        if (ObjectUtils.isEmpty(newPwd)) {
            ToastUtils.showShort("新密码为空");
            return;
        }
        if (ObjectUtils.isEmpty(confirmPwd)) {
            ToastUtils.showShort("请再次输入新密码");
            return;
        }
        // confirmPwd is already known to be non-empty here, so calling equals on it cannot throw.
        if (!confirmPwd.equals(newPwd)) {
            ToastUtils.showShort("两次输入的密码不同");
            return;
        }
        // The request runs on an io thread and the result comes back on the main thread. Errors go
        // to errorHandler instead of onNext.
        mModel.changePassword(phone, verifyCode, oldPassword, newPwd, isReset).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ChangePasswordResponse>(errorHandler) {

                    @Override
                    public void onNext(ChangePasswordResponse changePasswordResponse) {
                        // A null or empty response gets a retry toast and the screen stays open.
                        if (ObjectUtils.isEmpty(changePasswordResponse)) {
                            ToastUtils.showShort("网络错误，请重试");
                            return;
                        }
                        if (changePasswordResponse.getCode() == 200) {
                            // A successful reset makes two ArmsUtils calls, the second with
                            // PhoneLoginActivity, before closing. A plain change only closes.
                            if (isReset) {
                                ToastUtils.showShort( "重置密码成功");
                                ArmsUtils.clearActivities(mRootView.getHostActivity());
                                ArmsUtils.startActivity(PhoneLoginActivity.class);
                                mRootView.killMyself();
                            } else {
                                ToastUtils.showShort("修改密码成功");
                                mRootView.killMyself();
                            }
                        } else  {
                            // On any code other than 200 the server's message is shown and the
                            // screen stays open, so the user can correct the input and try again.
                            ToastUtils.showShort(changePasswordResponse.getMessage());
                        }
                    }
                });
    }
}
