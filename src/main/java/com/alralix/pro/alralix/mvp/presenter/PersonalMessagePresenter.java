/*
 * Fetches one user's basic profile by id and refreshes the RongIM user-info cache with the user
 * id, nick and avatar it returns. The view only receives hideLoading. Errors go to the injected
 * RxErrorHandler. The request runs on the io scheduler and the result is handled on the main
 * thread until the view's lifecycle ends.
 */
package com.alralix.pro.alralix.mvp.presenter;

import android.net.Uri;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.UserInfoContract;
import com.alralix.pro.alralix.mvp.model.entity.SimpleUserInfoResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class PersonalMessagePresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View2> {
    private RxErrorHandler errorHandler;

    public PersonalMessagePresenter(UserInfoContract.Model model, UserInfoContract.View2 rootView, RxErrorHandler handler) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * id is passed through unchanged. The cache entry is keyed on the user id from the response,
     * not on this argument.
     */
    public void loadUserInfo(int id) {
        mModel.fetchUserInfo(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<SimpleUserInfoResponse>(errorHandler) {
                    @Override
                    public void onNext(SimpleUserInfoResponse response) {
                        handleResponse(response);
                    }

                    public void handleResponse(SimpleUserInfoResponse response) {
                        // hideLoading runs before the response is checked, so every onNext clears
                        // the loading state whatever the outcome.
                        mRootView.hideLoading();
                        // Unlike the list presenters, a true ObjectUtils.isNotEmpty(response) is the usable branch. A
                        // false one shows the network-error toast.
                        if (ObjectUtils.isNotEmpty(response)) {
                            if (response.getCode() == 200) {
                                SimpleUserInfoResponse.SimpleUserInfo info = response.getData();
                                // The cache key is the numeric user id turned into a string, e.g.
                                // 42 becomes "42"; Uri.parse receives the avatar text as it is.
                                UserInfo userInfo = new UserInfo(String.valueOf(info.getUserId()), info.getNick(), Uri.parse(info.getAvatar()));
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

    private static void showLoading(Disposable disposable) throws Exception {
    }
}
