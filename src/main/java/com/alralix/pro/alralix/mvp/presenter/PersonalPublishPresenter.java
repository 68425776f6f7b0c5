/*
 * Extends CirclePresenter with two requests that use its own references to the model, view and
 * error handler. loadCircles fetches the circles of one user. updateStatus sends a follow request
 * whose success removes an entry from the view. Both run the call on the io scheduler, deliver the
 * result on the main thread, and stop once the view's lifecycle ends.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.alralix.pro.alralix.mvp.contract.CircleContract;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PersonalPublishPresenter extends CirclePresenter {

    /**
     * Kept here as well as being passed to super, so the two methods below call the model and view
     * through these fields directly.
     */
    private CircleContract.Model model;
    private CircleContract.View2 view;
    private RxErrorHandler errorHandler;

    public PersonalPublishPresenter(CircleContract.Model model, CircleContract.View2 rootView, RxErrorHandler handler) {
        super(model, rootView, handler);
        this.model = model;
        this.view = rootView;
        this.errorHandler = handler;
    }

    /**
     * userId goes straight to fetchCircle. A true ObjectUtils.isEmpty(response) shows the network-error toast;
     * code 200 shows the circles; any other code shows the server's message.
     */
    public void loadCircles(int userId) {
        model.fetchCircle(userId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onCommentSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<CircleResponse>(errorHandler) {
                    @Override
                    public void onNext(CircleResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(CircleResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            view.showCircleDetail(response);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    /**
     * contentId is the only value sent to followCircle. status is not sent; on code 200 it is
     * passed to view.removeCircle. A true ObjectUtils.isEmpty(response) shows the network-error
     * toast, and any other code shows the server's message.
     */
    public void updateStatus(int contentId, final int status) {
        model.followCircle(contentId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> onUploadSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(view))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (ObjectUtils.isEmpty(response)) {
                            ToastUtils.showShort("网络错误");
                            return;
                        }
                        if (response.getCode() == 200) {
                            // The view changes only after the server confirms with code 200, so a
                            // failed request leaves the entry in place.
                            view.removeCircle(status);
                        } else {
                            ToastUtils.showShort(response.getMessage());
                        }
                    }
                });
    }

    private static void onUploadSubscribe(Disposable d) throws Exception {
    }

    private static void onCommentSubscribe(Disposable disposable) throws Exception {
    }

}
