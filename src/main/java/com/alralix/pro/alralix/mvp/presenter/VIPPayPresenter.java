/*
 * Loads VIP plans and user info for the view and starts payment. loadVipTimes fetches the plans
 * and keeps their list. payWithAlipay picks a plan from that list by index and calls requestPay.
 * requestPay fetches pay info and opens PayWebViewActivity with it. Each request runs on an io
 * thread, is delivered on the main thread, is tied to the view's lifecycle and sends errors to the
 * injected RxErrorHandler. loadVipTimes must have succeeded before payWithAlipay does anything.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.app.utils.WechatPayHelper;
import com.alralix.pro.alralix.mvp.contract.VipPurchase;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.VipTimeResponse;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class VIPPayPresenter extends BasePresenter<VipPurchase.Model, VipPurchase.View2> implements WechatPayHelper.PayCallback, PickerDialog.PayToolCallback {

    private RxErrorHandler errorHandler;
    /**
     * Set only when loadVipTimes receives code 200 and null until then, so payWithAlipay depends
     * on that load having completed.
     */
    private List<VipTimeResponse.VipTimeInfo> vipTimes;

    public VIPPayPresenter(VipPurchase.Model model, VipPurchase.View2 rootView, RxErrorHandler handler) {
        super(model, rootView);
        errorHandler = handler;
    }

    /**
     * Asks the server for pay info for the given plan id, price and pay code. On code 200 the
     * returned data goes to PayWebViewActivity under the extra key payInfo. That activity is
     * started for result with request code 4001, so the host activity can tell this result apart.
     */
    private void requestPay(int vipId, float price, final String payCode) {
        mModel.requestPayInfo(vipId, price, payCode).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            Log.d("AlraLix", "request VIP");
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<ServicePayInfoResponse>(errorHandler) {
            @Override
            public void onNext(ServicePayInfoResponse res) {
                if (ObjectUtils.isEmpty(res)) {
                    ToastUtils.showShort("网络错误");
                } else {
                    if (res.getCode() == 200) {
                        Intent intent = new Intent(mRootView.getHostActivity(), PayWebViewActivity.class);
                        intent.putExtra("payInfo", res.getData());
                        ArmsUtils.startActivityForResult(mRootView.getHostActivity(), intent, 4001);
                    } else {
                        ToastUtils.showShort(res.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void payWithWechat(float price) {

    }

    @Override
    public void payWithAlipay(float price) {
        // Nothing happens while vipTimes is null or empty, so a call made before loadVipTimes
        // succeeds is ignored.
        if (ObjectUtils.isNotEmpty(vipTimes)) {
            // The argument is cast to int and used as an index into vipTimes, and that index plus
            // one is sent as the plan id along with the plan's newPrice parsed to float. For
            // example, 2.0 sends plan id 3 with the price of vipTimes.get(2). An index past the
            // end of the list, or a non-numeric newPrice, throws.
            requestPay((int) price + 1, Float.parseFloat(vipTimes.get((int) price).getNewPrice()), "10001");
        }
    }

    public void loadVipTimes() {
        mModel.fetchVipTime().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<VipTimeResponse>(errorHandler) {
            @Override
            public void onNext(VipTimeResponse res) {
                if (ObjectUtils.isEmpty(res)) {
                    ToastUtils.showShort("网络错误");
                } else {
                    if (res.getCode() == 200) {
                        // Kept for payWithAlipay to index, so its order must match the order
                        // showVipTime presents to the picker.
                        vipTimes = res.getData().getDataList();
                        // showVipTime receives the whole response, not just the list kept above.
                        mRootView.showVipTime(res);
                    } else
                        ToastUtils.showShort(res.getMessage());
                }
            }
        });
    }

    public void loadUserInfo() {
        mModel.fetchUserInfo().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<SimpleUserInfoResponse>(errorHandler) {
            @Override
            public void onNext(SimpleUserInfoResponse res) {
                // As in loadVipTimes, an empty response or a non-200 code ends in a toast, but
                // here loading is hidden first in every case.
                mRootView.hideLoading();
                if (ObjectUtils.isNotEmpty(res)) {
                    if (res.getCode() == 200) {
                        mRootView.showUserInfo(res.getData());
                    } else
                        ToastUtils.showShort(res.getMessage());
                } else {
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }
}
