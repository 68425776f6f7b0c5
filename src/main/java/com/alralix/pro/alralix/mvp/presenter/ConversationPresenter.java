/*
 * Fetches one user's profile from the model and, on a code-200 answer, refreshes RongIM's
 * user-info cache with that user's id, nickname and avatar. The request runs on io, delivers on
 * the main thread, is bound to the view lifecycle and reports failures through the RxErrorHandler.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.net.Uri;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.UserInfo2;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ConversationPresenter extends BasePresenter<UserInfo2.Model, UserInfo2.View2> {
    private RxErrorHandler errorHandler;

    public ConversationPresenter(UserInfo2.Model model, UserInfo2.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void loadUserInfo(int userId) {
        mModel.fetchUserInfo(userId)
          .subscribeOn(Schedulers.io())
          .doOnSubscribe(disposable -> onUserInfoSubscribe(disposable))
          .subscribeOn(AndroidSchedulers.mainThread())
          .observeOn(AndroidSchedulers.mainThread())
          .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
          .subscribe(new ErrorHandleSubscriber<SimpleUserInfoResponse>(errorHandler) {
              @Override
              public void onNext(SimpleUserInfoResponse info) {
                  handleUserInfoResponse(info);
              }

              public void handleUserInfoResponse(SimpleUserInfoResponse response) {
                  // hideLoading runs for every delivered answer, before the checks.
                  mRootView.hideLoading();
                  // The cache is refreshed only when ObjectUtils.isNotEmpty passes for the response and the code is
                  // 200.
                  if (ObjectUtils.isNotEmpty(response)) {
                      if (response.getCode() == 200) {
                          SimpleUserInfoResponse.SimpleUserInfo data = response.getData();
                          // UserInfo takes the id as a String, so the numeric userId is converted
                          // with String.valueOf, and the avatar string is parsed into a Uri.
                          UserInfo userInfo = new UserInfo(String.valueOf(data.getUserId()), data.getNick(),
                            Uri.parse(data.getAvatar()));
                          RongIM.getInstance().refreshUserInfoCache(userInfo);
                      } else {
                          ToastUtils.showShort(response.getMessage());
                      }
                  } else {
                      ToastUtils.showShort("网络错误");
                  }
              }
          });
    }

    private static void onUserInfoSubscribe(Disposable disposable) throws Exception {

    }
}
