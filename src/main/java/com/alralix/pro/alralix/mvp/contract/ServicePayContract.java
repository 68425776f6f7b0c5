/*
 * A payment screen whose model fetches pay info and submits an order. It then checks or submits
 * that payment by its payment_pay_id. The view shows an int result and exposes its Activity and
 * two ids.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;

import io.reactivex.Observable;

public interface ServicePayContract {
    interface View2 extends IView {

        void showPayResult(int result);
        Activity currentActivity();
        /**
         * getTargetId and getMessageId let callers read these ids from the view rather than
         * holding them elsewhere.
         */
        int getTargetId();
        int getMessageId();
    }
    interface Model extends IModel {
        Observable<ServicePayInfoResponse> fetchServicePayInfo(float receive_amount, String receive_curency, int payType, int payPlan);
        Observable<BaseResponse> submitOrder(int productId, int payType, int payMethod);
        /**
         * fetchOrderStatus and submitPay both take the same payment_pay_id int.
         */
        Observable<BaseResponse> fetchOrderStatus(int payment_pay_id);

        Observable<BaseResponse> submitPay(int payment_pay_id);
    }
}
