/*
 * Contract for password recovery: Model requests a reset code for a String argument through
 * RxJava, and View2 displays the returned code as a String.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.ForgetPasswordResponse;

import io.reactivex.Observable;

public interface ForgetPassword {

    interface View2 extends IView {

        void showResetCode(String code);
    }

    interface Model extends IModel {

        Observable<ForgetPasswordResponse> requestResetCode(String linked);
    }
}
