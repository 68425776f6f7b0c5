package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.h;
import com.blankj.utilcode.util.m;
import com.jess.arms.c.a_2;
import com.jess.arms.c.e;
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
     * Checks run in order: new password, confirmation, then match. The first failure shows its
     * message and sends no request. oldPassword and verifyCode are not checked here.
     */
    public void changePassword(String phone, String verifyCode, String oldPassword, String newPwd,
            String confirmPwd, boolean isReset) {
        if (h.a(newPwd)) {
            m.a("新密码为空");
            return;
        }
        if (h.a(confirmPwd)) {
            m.a("请再次输入新密码");
            return;
        }
        // equals is called on confirmPwd, which has already passed the check above.
        if (!confirmPwd.equals(newPwd)) {
            m.a("两次输入的密码不同");
            return;
        }
        // The subscribeOn(io) nearest the source picks the request thread; the later
        // subscribeOn(mainThread) only moves the doOnSubscribe hook.
        c.changePassword(phone, verifyCode, oldPassword, newPwd, isReset).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(e.a(d_3))
                .subscribe(new ErrorHandleSubscriber<ChangePasswordResponse>(errorHandler) {

                    @Override
                    public void onNext(ChangePasswordResponse changePasswordResponse) {
                        if (h.a(changePasswordResponse)) {
                            m.a("网络错误，请重试");
                            return;
                        }
                        if (changePasswordResponse.getCode() == 200) {
                            // A successful reset makes two a_2.a calls, the second with
                            // PhoneLoginActivity, before closing. A plain change only closes.
                            if (isReset) {
                                m.a( "重置密码成功");
                                a_2.a(d_3.getHostActivity());
                                a_2.a(PhoneLoginActivity.class);
                                d_3.killMyself();
                            } else {
                                m.a("修改密码成功");
                                d_3.killMyself();
                            }
                        } else  {
                            m.a(changePasswordResponse.getMessage());
                        }
                    }
                });
    }
}
