/*
 * Drives a profile detail screen. Each public method sends one model request on the io scheduler,
 * receives the result on the main thread while bound to the view's lifecycle, and turns it into
 * view calls or toasts. Stream errors go to the shared RxErrorHandler through
 * ErrorHandleSubscriber, while a null response and a non-success code are handled inside each
 * onNext. The payMethod field is set only when a WeChat order arrives, just before the presenter
 * registers itself as WechatPayHelper's callback and starts the payment. Most handlers treat code
 * 200 as success, but payService accepts any positive code.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.content.Intent;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.app.utils.WechatPayHelper;
import com.alralix.pro.alralix.mvp.contract.LockUnlock;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.DetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.TagBean;
import com.alralix.pro.alralix.mvp.model.entity.UnlockResponse;
import com.alralix.pro.alralix.mvp.model.entity.WXPayOrderParamResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;
import com.alralix.pro.alralix.mvp.ui.dialog.PickerDialog;
import com.alralix.pro.alralix.mvp.ui.activity.PayWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Acts as the WechatPayHelper.PayCallback that payByWechat registers, and also as a
 * PickerDialog.PayToolCallback.
 */
public class InfoDetailPresenter extends BasePresenter<LockUnlock.Model, LockUnlock.View2>
        implements WechatPayHelper.PayCallback, PickerDialog.PayToolCallback {
    /**
     * Handed to every ErrorHandleSubscriber in this class, so errors raised in any request stream
     * reach one handler instead of a per-call onError.
     */
    private RxErrorHandler errorHandler;
    /**
     * Records the payment route last started; it is assigned only in handleWxOrder.
     */
    private String payMethod;

    public InfoDetailPresenter(LockUnlock.Model model, LockUnlock.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    /**
     * Makes no request; it only opens CommonDialog's pay dialog on the host activity with the
     * given values.
     */
    public void showShareDialog(String viewImageUrl, float amount, boolean isAuth, String sharePicUrl){
        CommonDialog.showPayDialog(mRootView.getHostActivity(), viewImageUrl, amount, isAuth, sharePicUrl);
    }


    /**
     * The loading indicator is shown before the request, and hideLoading is the first step of
     * handleDetail once a response is delivered.
     */
    public void loadDetail(int userId) {
        mRootView.showLoading();
        // The first subscribeOn puts the network call on the io scheduler. The later
        // subscribeOn(mainThread) only decides where the doOnSubscribe hook runs. observeOn
        // delivers onNext on the main thread, and bindToLifecycle ends the stream with the view so
        // no callback reaches a destroyed screen. The other requests here use the same chain.
        mModel.fetchDetail(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeDetail(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<DetailResponse>(errorHandler) {
                    @Override
                    public void onNext(DetailResponse viewHomePageInfoResponse) {
                        handleDetail(viewHomePageInfoResponse);
                    }

                    public void handleDetail(DetailResponse response) {
                        mRootView.hideLoading();
                        // ObjectUtils.isEmpty catches a null response before getCode is read,
                        // showing a network-error toast instead.
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            mRootView.showDetail(response);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    public void loadEvaluationTags(int userId) {
        // The request pairs the signed-in user's id from GlobalUserInfoEntity with the viewed
        // userId. Unlike loadDetail, it shows no loading indicator.
        mModel.fetchEvaluation(GlobalUserInfoEntity.getInstance().getUserId(), userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeEvaluation(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<EvaluationResponse>(errorHandler) {
                    @Override
                    public void onNext(EvaluationResponse evaluationResponse) {
                        handleEvaluation(evaluationResponse);
                    }

                    public void handleEvaluation(EvaluationResponse response){
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        // Like the other handlers, only code 200 counts as success. Each
                        // evaluation becomes a TagBean holding id, title as tag text and user
                        // count as num, in server order.
                        if (response.getCode() != 200) {
                            ToastUtils.showShort(response.getMessage());
                            return;
                        }
                        List<TagBean> tags = new ArrayList<>();
                        for (EvaluationResponse.EvaluationInfo evaluationInfo : response.getData().getDataList()) {
                            TagBean tagBean = new TagBean();
                            tagBean.setId(evaluationInfo.getId());
                            tagBean.setTag(evaluationInfo.getTitle());
                            tagBean.setNum(evaluationInfo.getUserCount());
                            tags.add(tagBean);
                        }
                        // An empty evaluation list from the server still reaches showTags as an
                        // empty list.
                        mRootView.showTags(tags);
                    }
                });
    }

    public void submitTags(List<TagBean> selectedTags, int userId) {
        // Nothing is sent unless ObjectUtils.isNotEmpty accepts the selection.
        if (ObjectUtils.isNotEmpty(selectedTags)) {
            // Joins the selected tag ids into a comma-separated string, for example ids 3, 7 and 9
            // become "3,7,9".
            StringBuilder labelIds = new StringBuilder();
            for (TagBean tagBean : selectedTags) {
                labelIds.append(tagBean.getId()).append(",");
            }
            // Drops the trailing comma. The non-empty check above ensures at least one id was
            // appended, so length - 1 is never below zero.
            labelIds = new StringBuilder(labelIds.substring(0, labelIds.length() - 1));
            // An empty string goes as the first argument and the joined ids as the second.
            mModel.submitUnlockInfo("", labelIds.toString(), userId)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> onSubscribeSubmitTags(disposable))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                        @Override
                        public void onNext(BaseResponse baseResponse) {
                            handleTagsSubmitted(baseResponse);
                        }

                        // Neither the code nor the body of the response is read, so any delivered
                        // response closes the evaluate dialog.
                        public void handleTagsSubmitted(BaseResponse response) {
                            mRootView.dismissEvaluateDialog();
                        }
                    });
        }
    }

    /**
     * Example: authType 1 shows the follow-success dialog and calls setFollowed(true), while
     * authType 0 skips the dialog and calls setFollowed(false). Neither happens unless the
     * response code is 200.
     */
    public void toggleCollect(int userId, int authType) {
        mModel.submitUnlock(userId, authType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeToggle(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleToggle(baseResponse);
                    }

                    public void handleToggle(BaseResponse response) {
                        // This handler tests for null directly instead of going through ObjectUtils.isEmpty like
                        // the others.
                        if (response == null) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            // A positive authType is treated as the follow action. Only that path
                            // shows the follow-success dialog, and the same test is passed to
                            // setFollowed.
                            if (authType > 0) {
                                CommonDialog.showFollowSuccess(mRootView.getHostActivity());
                            }
                            mRootView.setFollowed(authType > 0);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }


    /**
     * Fetches WeChat order parameters from the model and passes them straight to WechatPayHelper
     * without checking a response code.
     */
    public void payByWechat(float amount) {
        mModel.fetchWxPayOrder()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeWechat(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<WXPayOrderParamResponse>(errorHandler) {
                    @Override
                    public void onNext(WXPayOrderParamResponse wxPayOrderParamResponse) {
                        handleWxOrder(wxPayOrderParamResponse);
                    }

                    public void handleWxOrder(WXPayOrderParamResponse response) {
                        payMethod = "wechat";
                        // The presenter is registered as the callback before startWechatPay, so
                        // the helper has it in place when the payment result comes back.
                        WechatPayHelper.setPayCallback(InfoDetailPresenter.this);
                        WechatPayHelper.startWechatPay(mRootView.getHostActivity(), response);
                    }
                });
    }

    public void payService(int userId, float amount, int payType) {
        // Requests payment info for the user, amount and pay type, adding the fixed "10001"
        // argument.
        mModel.requestServicePayInfo(userId, amount, "10001", payType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeService(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ServicePayInfoResponse>(errorHandler) {
                    @Override
                    public void onNext(ServicePayInfoResponse servicePayInfoResponse) {
                        handleServicePay(servicePayInfoResponse);
                    }

                    public void handleServicePay(ServicePayInfoResponse response) {
                        mRootView.hideLoading();
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        // Success here is any positive code rather than only 200. For example, 200
                        // or 1 opens the pay page, while 0 or a negative code shows the server
                        // message.
                        if(response.getCode() > 0){
                            Intent intent = new Intent(mRootView.getHostActivity(), PayWebViewActivity.class);
                            // The whole response data object is passed under the "payInfo" extra
                            // key.
                            intent.putExtra("payInfo",response.getData());
                            // Started for a result with request code 4001, so the host activity
                            // receives the outcome of the pay page under that code.
                            ArmsUtils.startActivityForResult(mRootView.getHostActivity(), intent,  4001);
                        }else{
                            ToastUtils.showShort(response.getMessage());
                        }

                    }
                });
    }

    public void submitFeedback(int userId, int feedbackType) {
        // Calls requestUnlock with the feedback type. Because the view toggles rather than sets
        // its blacklist state, two successful calls return it to where it started.
        mModel.requestUnlock(userId, feedbackType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeFeedback(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleFeedback(baseResponse);
                    }

                    public void handleFeedback(BaseResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            // On success the screen flips its blacklist flag after the
                            // confirmation message.
                            ToastUtils.showShort("提交成功");
                            mRootView.toggleBlacklisted();
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    public void unlockContact(int userId, int payType) {
        // Pay type 5 is requested as unlock type 2; the view still gets the original pay type.
        int unlockType = payType;
        if (payType == 5) unlockType = 2;
        // Example: payType 5 requests unlock type 2 and payType 3 requests type 3, and
        // showLockInfo later receives 5 or 3 respectively.
        mModel.fetchUnlockInfo(userId, unlockType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onSubscribeUnlock(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<UnlockResponse>(errorHandler) {
                    @Override
                    public void onNext(UnlockResponse unlockResponse) {
                        handleUnlock(unlockResponse);
                    }

                    public void handleUnlock(UnlockResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            mRootView.showLockInfo(response.getData(), payType);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });

    }

    // No-op hooks passed to doOnSubscribe.
    private static void onSubscribeUnlock(Disposable disposable) throws Exception {}

    private static void onSubscribeFeedback(Disposable disposable) throws Exception {}

    private static void onSubscribeService(Disposable disposable) throws Exception {}

    private static void onSubscribeWechat(Disposable disposable) throws Exception {}

    private static void onSubscribeToggle(Disposable disposable) throws Exception {}

    private static void onSubscribeSubmitTags(Disposable disposable) throws Exception {}

    private static void onSubscribeEvaluation(Disposable disposable) throws Exception {}

    private static void onSubscribeDetail(Disposable disposable) throws Exception {}

    @Override
    public void payWithWechat(float amount) {

    }

    @Override
    public void payWithAlipay(float amount) {

    }


}
