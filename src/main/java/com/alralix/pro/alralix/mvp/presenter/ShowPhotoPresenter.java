/*
 * Runs the payment and order actions for one photo screen. Each action calls the model on the IO
 * scheduler, handles the reply on the main thread, and is bound to the view's lifecycle. Payment
 * requests read the photo id and payType from fields, so setPhoto must be called before either pay
 * method; payType stays 0 until setPayType is called. The picker dialog callbacks send one payment
 * choice to an ACTION_VIEW intent and the other to PayWebViewActivity, and the load listener
 * callbacks reset an order or change its state. Every reply hides loading, then shows a
 * network-error toast for an empty reply, acts on success, or toasts the server message.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.app.utils.WechatPayHelper;
import com.alralix.pro.alralix.mvp.contract.ServicePayContract;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.Photo;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.listener.LoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ShowPhotoPresenter extends BasePresenter<ServicePayContract.Model, ServicePayContract.View2> implements WechatPayHelper.PayCallback, PickerDialog.PayToolCallback, LoadListener {

    /**
     * Handed to every ErrorHandleSubscriber created here, which then receives the errors of each
     * request.
     */
    private RxErrorHandler rxErrorHandler;
    private Photo photo;

    /**
     * Sent unchanged with every payment request; the value at the moment a pay method runs is the
     * one used.
     */
    private int payType;

    public ShowPhotoPresenter(ServicePayContract.Model model, ServicePayContract.View2 rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.rxErrorHandler = handler;
    }

    public void setPhoto (Photo photo){
        this.photo = photo;
    }


    /**
     * Requests payment info with the code "20001". On success it opens the URL from
     * getData().getAllUrl() through a VIEW intent started by ArmsUtils.
     */
    public void payViaIntent(float fargePay) {
        // The first subscribeOn runs the request on IO. The later subscribeOn(mainThread) sits
        // below doOnSubscribe, so that hook runs on the main thread.
        mModel.fetchServicePayInfo(fargePay, "20001", payType, photo.getId()).subscribeOn(Schedulers.io()).doOnSubscribe(disposable1 -> {
            this.onPayIntentSubscribe(disposable1);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new ErrorHandleSubscriber<ServicePayInfoResponse>(this.rxErrorHandler) {
            @Override
            public void onNext(ServicePayInfoResponse response) {
                this.handlePayInfo(response);
            }

            public void handlePayInfo(ServicePayInfoResponse response) {
                ShowPhotoPresenter.this.mRootView.hideLoading();
                if (ObjectUtils.isEmpty(response)) {
                    ToastUtils.showShort("网络错误");
                } else if (response.getCode() > 0) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // On success getData() is read without a check, and its URL string is parsed
                    // as given.
                    Uri data = Uri.parse(response.getData().getAllUrl());
                    intent.setData(data);
                    ArmsUtils.startActivity(intent);
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }
        });
    }

    /**
     * Sends the same request as payViaIntent with the code "10001". Success here needs a code of
     * exactly 200, and the whole data object goes to PayWebViewActivity as the "payInfo" extra.
     */
    public void payViaWebView(float fargeay) {
        this.mModel.fetchServicePayInfo(fargeay, "10001", payType, photo.getId()).subscribeOn(Schedulers.io()).doOnSubscribe(disposable1 -> {
            this.onPayWebSubscribe(disposable1);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this.mRootView)).subscribe(new ErrorHandleSubscriber<ServicePayInfoResponse>(this.rxErrorHandler) {
            @Override
            public void onNext(ServicePayInfoResponse response) {
                this.handlePayInfo(response);
            }

            public void handlePayInfo(ServicePayInfoResponse response) {
                ShowPhotoPresenter.this.mRootView.hideLoading();
                if (ObjectUtils.isEmpty(response)) {
                    ToastUtils.showShort("网络错误");
                } else if (response.getCode() == 200) {
                    Intent intent = new Intent(ShowPhotoPresenter.this.mRootView.currentActivity(), PayWebViewActivity.class);
                    intent.putExtra("payInfo", response.getData());
                    // Started for a result with request code 4001, so the outcome returns to the
                    // current activity under that code.
                    ArmsUtils.startActivityForResult(ShowPhotoPresenter.this.mRootView.currentActivity(), intent, 4001);
                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }
        });
    }

    @Override
    public void payWithWechat(float mFragePay) {
        // The WeChat choice from the picker takes the intent path, which uses code "20001".
        payViaIntent(mFragePay);
    }

    @Override
    public void payWithAlipay(float mFragePay) {
        // The Alipay choice takes the web view path, which uses code "10001".
        payViaWebView(mFragePay);
    }

    @Override
    public void onReset() {
        // The view supplies the order id. A negative id skips the request entirely, with no
        // loading shown and no toast.
        int orderId = mRootView.getMessageId();
        if (orderId >= 0) {
            mRootView.showLoading();
            mModel.submitPay(orderId).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
                this.onCancelSubscribe(disposable);
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(this.rxErrorHandler) {
                @Override
                public void onNext(BaseResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(BaseResponse response) {
                    ShowPhotoPresenter.this.mRootView.hideLoading();
                    if (ObjectUtils.isEmpty(response)) {
                        ToastUtils.showShort("网络错误");
                    } else if (response.getCode() == 200) {
                        ToastUtils.showShort("已銷毀");
                        // After a successful reset, result 4 is reported to the view.
                        ShowPhotoPresenter.this.mRootView.showPayResult(4);
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onPageSelected(int orderId, int type) {
        mRootView.showLoading();
        // translate the selected type into the value sent with the order
        int status;
        // Worked example: type 0 sends 3, type 8 sends 6, and any other type except 4 is sent
        // unchanged, so type 2 sends 2. Type 4 maps to 5 but takes the fetchOrderStatus branch
        // below, which sends only the order id.
        switch (type) {
            case 0:
                status = 3;
                break;
            case 4:
                status = 5;
                break;
            case 8:
                status = 6;
                break;
            default:
                status = type;
                break;
        }
        // Type 4 only queries the order by its id. Every other type submits the view's target id,
        // the order id and the mapped status.
        if (type == 4) {
            mModel.fetchOrderStatus(orderId).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
                this.onRefreshSubscribe(disposable);
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(this.rxErrorHandler) {
                @Override
                public void onNext(BaseResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(BaseResponse response) {
                    ShowPhotoPresenter.this.mRootView.hideLoading();
                    if (ObjectUtils.isEmpty(response)) {
                        ToastUtils.showShort("网络错误");
                    } else if (response.getCode() == 200) {
                        // Both branches pass the original type to showPayResult, not the mapped
                        // status.
                        mRootView.showPayResult(type);
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }
            });
        } else {
            mModel.submitOrder(mRootView.getTargetId(), orderId, status).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
                this.onPaySubscribe(disposable);
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(this.rxErrorHandler) {
                @Override
                public void onNext(BaseResponse response) {
                    handleResponse(response);
                }

                public void handleResponse(BaseResponse response) {
                    ShowPhotoPresenter.this.mRootView.hideLoading();
                    if (ObjectUtils.isEmpty(response)) {
                        ToastUtils.showShort("网络错误");
                    } else if (response.getCode() == 200) {
                        mRootView.showPayResult(type);
                    } else {
                        ToastUtils.showShort(response.getMessage());
                    }
                }
            });
        }
    }

    /**
     * This takes effect only for pay calls made after it, because each request reads the field
     * when it is built.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    private static void onPayIntentSubscribe(Disposable disposable) throws Exception {

    }

    private static void onPayWebSubscribe(Disposable disposable) throws Exception {
    }

    private static void onCancelSubscribe(Disposable disposable) throws Exception {
    }

    private static void onRefreshSubscribe(Disposable disposable) throws Exception {
    }

    private static void onPaySubscribe(Disposable disposable) throws Exception {
    }
}
