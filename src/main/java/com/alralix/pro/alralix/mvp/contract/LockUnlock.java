/*
 * Contract for a detail screen with paid unlocking. Model loads the detail by id, fetches
 * evaluations and unlock info, requests and submits unlocks, fetches WX pay order parameters and
 * service payment info, and submits a name and phone number, each as an RxJava Observable. View2
 * renders the detail, a lock item at a list position and tags, closes the evaluate dialog, toggles
 * blacklist state and sets follow state.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.DetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.model.entity.UnlockResponse;
import com.alralix.pro.alralix.mvp.model.entity.WXPayOrderParamResponse;

import io.reactivex.Observable;

import java.util.List;

public interface LockUnlock {

    interface View2 extends IView {

        void showDetail(DetailResponse response);

        void showLockInfo(UnlockResponse.LockInfo item, int position);

        void showTags(List<TagBean> data);

        Activity getHostActivity();

        void dismissEvaluateDialog();

        void toggleBlacklisted();

        void setFollowed(boolean followed);
    }

    interface Model extends IModel {

        Observable<DetailResponse> fetchDetail(int id);

        Observable<WXPayOrderParamResponse> fetchWxPayOrder();

        Observable<EvaluationResponse> fetchEvaluation(int index, int pageSize);

        Observable<BaseResponse> submitUnlock(int bizId, int classId);

        Observable<BaseResponse> requestUnlock(int index, int pageSize);

        /**
         * This takes classId before bizId, the reverse of submitUnlock, so check the argument
         * order at each call site.
         */
        Observable<UnlockResponse> fetchUnlockInfo(int classId, int bizId);

        Observable<ServicePayInfoResponse> requestServicePayInfo(int id, float consumenum, String payid, int bizId);

        Observable<BaseResponse> submitUnlockInfo(String name, String phoneNumber, int bizId);
    }
}
