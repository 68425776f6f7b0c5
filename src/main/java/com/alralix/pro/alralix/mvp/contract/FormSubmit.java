/*
 * Contract for submitting a real name and an avatar String. View2 adds nothing to IView, so
 * results can surface only through IView's own methods.
 */
package com.alralix.pro.alralix.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

public interface FormSubmit {

    interface View2 extends IView {
    }

    interface Model extends IModel {

        Observable<BaseResponse> submitForm(String realName, String avatar);
    }
}
