/*
 * Fetches the invitation codes for the signed-in user's phone number when the lifecycle it
 * observes reaches ON_CREATE. The phone number comes from the GlobalUserInfoEntity singleton, so
 * it needs to be filled in before that event.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.InvitationCode;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.InvitationCodeInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class CheckCodePresenter extends BasePresenter<InvitationCode.Model, InvitationCode.View2> {
    private RxErrorHandler errorHandler;

    public CheckCodePresenter(InvitationCode.Model model, InvitationCode.View2 rootView,
                              RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Runs automatically on ON_CREATE through the OnLifecycleEvent annotation; nothing in this
     * class calls it directly. The request runs on an io thread and is bound to the view's
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        mModel.fetchInvitationCodes(GlobalUserInfoEntity.getInstance().getPhone())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<List<InvitationCodeInfo>>(errorHandler) {
                    // The received list is not stored or passed to the view, and errors go to
                    // errorHandler.
                    @Override
                    public void onNext(List<InvitationCodeInfo> codeInfos) {
                    }
                });
    }


}
