/*
 * Contract for paying an order. Model loads the detail by a public id, fetches WX pay order
 * parameters and requests service payment info for an amount and biz id. View2 shows the detail, a
 * pay status String or an error.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.DetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.WXPayOrderParamResponse;

import io.reactivex.Observable;

public interface OrderPay {

    interface View2 extends IView {

        void showDetail(DetailResponse response);

        void showPayStatus(String status);

        Activity getHostActivity();

        void showError();
    }

    interface Model extends IModel {

        Observable<DetailResponse> fetchDetail(int publicId);

        Observable<WXPayOrderParamResponse> fetchWxPayOrder();

        Observable<ServicePayInfoResponse> requestServicePayInfo(float consumenum, int bizId);
    }
}
