/*
 * Uploads image files and submits arbitration parameters for the view, starting the view's loading
 * state before each request and dismissing the current CommonDialog when a response arrives.
 * Upload results go back through showUploadResult and a successful submission through onSubmitted,
 * while non-200 codes toast the server message. The two requests are independent, so any order
 * between uploading and submitting is up to the caller.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.ImageUpload;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ArbitratePresenter extends BasePresenter<ImageUpload.Model, ImageUpload.View2> {

    private RxErrorHandler errorHandler;

    /**
     * Takes the view before the model, the reverse of the other presenters' constructors, while
     * super still receives the model first.
     */
    public ArbitratePresenter(ImageUpload.View2 rootView,
                              ImageUpload.Model model,
                              RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void uploadImages(ArrayList<File> file) {
        // Loading starts before the request is built; the response handler closes it by dismissing
        // the current CommonDialog.
        mRootView.showLoading();
        mModel
                .uploadImages(file)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onUploadStart(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MultiImageResponse>(errorHandler) {
                    @Override
                    public void onNext(MultiImageResponse multiImageResponse) {
                        handleUploadResponse(multiImageResponse);
                    }

                    public void handleUploadResponse(MultiImageResponse response) {
                        // Dismissed before the response is checked, so the dialog closes on
                        // success, on a server error code and on a null response alike.
                        CommonDialog.dismissCurrentDialog();
                        if (ObjectUtils.isNotEmpty(response)) {
                            if (response.getCode() == 200) {
                                mRootView.showUploadResult(response);
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络错误");
                        }
                    }
                });
    }

    /**
     * Passes the caller's map to the model unchanged; its keys and values are not checked here.
     */
    public void submitArbitration(HashMap<String, Object> parameters) {
        mRootView.showLoading();
        mModel
                .submitImageInfo(parameters)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onSubmitStart(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        handleSubmitResponse(baseResponse);
                    }

                    public void handleSubmitResponse(BaseResponse response) {
                        CommonDialog.dismissCurrentDialog();
                        if (ObjectUtils.isNotEmpty(response)) {
                            // Only a 200 code calls onSubmitted; other codes toast the server
                            // message, and a null response shows the network-error toast.
                            if (response.getCode() == 200) {
                                mRootView.onSubmitted();
                            } else {
                                ToastUtils.showShort(response.getMessage());
                            }
                        } else {
                            ToastUtils.showShort("网络错误");
                        }
                    }
                });
    }

    private static void onSubmitStart(Disposable d) throws Exception {
    }

    private static void onUploadStart(Disposable d) throws Exception {
    }
}
