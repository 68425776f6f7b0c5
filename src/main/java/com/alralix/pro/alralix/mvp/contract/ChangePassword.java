/*
 * Contract for changing a password: View2 only provides its host Activity. Model makes one RxJava
 * request that carries an auth code, a captcha, the old and new passwords and a replace flag.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.ChangePasswordResponse;

import io.reactivex.Observable;

public interface ChangePassword {

    interface View2 extends IView {
        Activity getHostActivity();
    }

    interface Model extends IModel {

        Observable<ChangePasswordResponse> changePassword(String authCode, String captcha, String originPwd, String newPwd, boolean replace);
    }
}
