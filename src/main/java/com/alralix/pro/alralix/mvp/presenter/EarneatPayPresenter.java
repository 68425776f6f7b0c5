/*
 * Handles paying for one item. loadOrderDetail fetches the item and records its id. showPayDialog
 * records the amount and opens a pay-tool picker whose callbacks set the pay method. pay then
 * starts either a WeChat order request or an Alipay request. payMethod starts as "alipay".
 * payByAlipay reads amount and productId, and productId stays 0 unless loadOrderDetail succeeded
 * first. The detail and Alipay answers count as success for any positive code. Each call runs on
 * io, delivers on the main thread and is bound to the view lifecycle.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.app.utils.WechatPayHelper;
import com.alralix.pro.alralix.mvp.contract.OrderPay;
import com.alralix.pro.alralix.mvp.model.entity.DetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.WXPayOrderParamResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class EarneatPayPresenter extends BasePresenter<OrderPay.Model, OrderPay.View2>
  implements WechatPayHelper.PayCallback, PickerDialog.PayToolCallback {
    private RxErrorHandler errorHandler;
    /**
     * Default method, so pay goes to Alipay when no picker choice was made.
     */
    private String payMethod = "alipay";
    /**
     * Sent by payByAlipay together with productId.
     */
    private float amount;
    private int productId;//商品id

    public EarneatPayPresenter(OrderPay.Model model, OrderPay.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * 请求微信支付订单
     */
    private void payByWechat() {
        mModel.fetchWxPayOrder()
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> onPayInfoSubscribe(disposable))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber<WXPayOrderParamResponse>(errorHandler) {
              @Override
              public void onNext(WXPayOrderParamResponse response) {
                  handleWxPayOrder(response);
              }

              public void handleWxPayOrder(WXPayOrderParamResponse response) {
                  payMethod = "wechat";
                  // The callback is registered before startWechatPay, so it is in place before
                  // payment begins.
                  WechatPayHelper.setPayCallback(EarneatPayPresenter.this);
                  WechatPayHelper.startWechatPay(mRootView.getHostActivity(), response);
              }
          });
    }

    private static void onPayInfoSubscribe(Disposable disposable) throws Exception {

    }

    /**
     * 请求阿里支付
     */
    private void payByAlipay() {
        mRootView.showLoading();
        // Sends the stored amount and productId. productId is 0 until loadOrderDetail has
        // succeeded.
        mModel.requestServicePayInfo(amount, productId)
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> onOrderSubscribe(disposable))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber<ServicePayInfoResponse>(errorHandler) {
              @Override
              public void onNext(ServicePayInfoResponse response) {
                  handlePayInfoResponse(response);
              }

              public void handlePayInfoResponse(ServicePayInfoResponse response) {
                  mRootView.hideLoading();
                  if (ObjectUtils.isEmpty(response)) {
                      ToastUtils.showShort("网络错误");
                      return;
                  }
                  // Any positive code counts as success here, not only 200. The data goes to
                  // PayWebViewActivity as extra "payInfo" with request code 4001.
                  if (response.getCode() > 0) {
                      Intent intent = new Intent(mRootView.getHostActivity(), PayWebViewActivity.class);
                      intent.putExtra("payInfo", response.getData());
                      ArmsUtils.startActivityForResult(mRootView.getHostActivity(),
                        intent,
                        4001);
                  } else {
                      //其他错误
                      ToastUtils.showShort(response.getMessage());
                  }
              }
          });
    }

    private static void onOrderSubscribe(Disposable disposable) throws Exception {

    }

    public void showPayDialog(float amount) {
        this.amount = amount;
        // Passes this presenter as the PayToolCallback, so the picker's choice arrives in
        // payWithWechat or payWithAlipay.
        PickerDialog pickerDialog2 = new PickerDialog(mRootView.getHostActivity(), R.layout.dialog_pay_tool_select);
        pickerDialog2.showPayTools(amount, this);
    }

    /**
     * 支付
     *
     * @param flag
     */
    public void pay(int flag) {
        // The flag is stored as amount, replacing the value from showPayDialog, and that is what
        // payByAlipay sends. Example: pay(3) makes payByAlipay send 3.0.
        amount = flag;
        // payMethod is only ever assigned "wechat" or "alipay" in this class, so one of the two
        // cases always runs.
        switch (payMethod) {
            case "wechat":
                //微信
                payByWechat();
                break;
            case "alipay":
                //阿里
                payByAlipay();
                break;
        }
    }

    /**
     * 选择微信pay
     *
     * @param flag
     */
    @Override
    public void payWithWechat(float flag) {
        // Only records the choice and updates the view. Payment starts when pay is called.
        payMethod = "wechat";
        mRootView.showPayStatus(payMethod);
    }

    /**
     * 选择阿里pay
     *
     * @param flag
     */
    @Override
    public void payWithAlipay(float flag) {
        payMethod = "alipay";
        mRootView.showPayStatus(payMethod);
    }

    /**
     * 获取详情
     *
     * @param id
     */
    public void loadOrderDetail(int id) {
        // Negative ids stop here with an error view. 0 and above are requested.
        if (id < 0) {
            ToastUtils.showShort("信息错误, 请重试");
            mRootView.showError();
            return;
        }
        mRootView.showLoading();
        mModel.fetchDetail(id)
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> onPayRequestSubscribe(disposable))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber<DetailResponse>(errorHandler) {
              @Override
              public void onNext(DetailResponse info) {
                  handleDetailResponse(info);
              }

              public void handleDetailResponse(DetailResponse response) {
                  mRootView.hideLoading();
                  if (ObjectUtils.isEmpty(response)) {
                      ToastUtils.showShort("网络错误");
                      return;
                  }
                  if (response.getCode() > 0) {
                      // Stores the item id for the next Alipay request.
                      productId = response.getData().getId();
                      mRootView.showDetail(response);
                  } else {
                      ToastUtils.showShort(response.getMessage());
                  }
              }
          });
    }

    private static void onPayRequestSubscribe(Disposable disposable) throws Exception {

    }
}
