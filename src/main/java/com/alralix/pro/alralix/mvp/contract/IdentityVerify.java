/*
 * Contract for identity verification: Model requests an identification code by class id and a
 * String, and separately submits a name, an ID number and a code. View2 adds nothing to IView.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.IdentificationCodeResponse;

import io.reactivex.Observable;

public interface IdentityVerify {

    interface View2 extends IView {
    }

    interface Model extends IModel {

        Observable<IdentificationCodeResponse> requestIdentifyCode(int classId, String linked);

        Observable<BaseResponse> submitIdentity(String name, String idNumber, String code);
    }
}
