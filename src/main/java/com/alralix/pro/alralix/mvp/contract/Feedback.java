/*
 * Contract for sending feedback: Model posts one String through sendNotice as an RxJava Observable
 * of BaseResponse, and View2 only reports success.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

public interface Feedback {

    interface View2 extends IView {

        void showSuccess();
    }

    interface Model extends IModel {

        Observable<BaseResponse> sendNotice(String unionidCommit);
    }
}
