/*
 * Submits an applicant's details to the model along with the device id, and closes the view once
 * the server answers with code 200. It also reads a bundled area JSON asset and hands the parsed
 * list to the view. The network reply is delivered on the main thread, where the toasts and view
 * calls are made. The stream is bound to the view's lifecycle.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.app.utils.DeviceUtils;
import com.alralix.pro.alralix.app.utils.StorageUtils;
import com.alralix.pro.alralix.mvp.contract.SubmitInfoContract;
import com.alralix.pro.alralix.mvp.model.entity.AllAreaResponse;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RequestInvitationCodePresenter extends BasePresenter<SubmitInfoContract.Model, SubmitInfoContract.View2> {
    /**
     * Passed to the ErrorHandleSubscriber, so stream errors go to this handler and never reach
     * onNext.
     */
    private RxErrorHandler errorHandler;

    public RequestInvitationCodePresenter(SubmitInfoContract.Model model, SubmitInfoContract.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void requestInvitationCode(String name, String birthday, String city, String workUnit, String mobile) {
        // The request runs on the io scheduler because that subscribeOn is nearest the source. The
        // later subscribeOn(mainThread) only decides where the doOnSubscribe callback runs.
        mModel.submitInfo(DeviceUtils.getDeviceId(), name, birthday, city, workUnit, mobile).subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        // ObjectUtils.isEmpty is true for null, so a null reply shows the
                        // network-error toast and stops before getMessage is read.
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        // The server message is passed on for every response that gets past the
                        // check above. Only code 200 goes on to mRootView.killMyself().
                        ToastUtils.showShort(response.getMessage());
                        if (response.getCode() == 200) {
                            mRootView.killMyself();
                        }
                    }
                });
    }

    public void loadAreaData() {
        // The asset is read and parsed synchronously on the calling thread, without going through
        // the model.
        String areaString = StorageUtils.readAssetAsString(mRootView.currentActivity(), "area0.json");
        AllAreaResponse allAreaResponse = new Gson().fromJson(areaString, AllAreaResponse.class);
        // The same list goes to both showProvinces and showCities.
        mRootView.showProvinces(allAreaResponse.getData().getDataList());
        mRootView.showCities(allAreaResponse.getData().getDataList());
    }

}
