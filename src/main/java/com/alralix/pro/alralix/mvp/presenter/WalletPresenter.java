/*
 * Loads wallet data for the view and submits two account requests. Each goes through the model on
 * an io thread, comes back on the main thread and is bound to the view's lifecycle. Both withdraw
 * and updateAlipayAccount save the account and account name into the AlraLix preferences file, but
 * only after the server answers with code 200, so a rejected request leaves the stored values
 * unchanged. Stream errors go to the injected RxErrorHandler, and empty responses and other codes
 * end in a toast.
 */
package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.Wallet;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.WalletResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class WalletPresenter extends BasePresenter<Wallet.Model, Wallet.View2> {

    private RxErrorHandler errorHandler;

    public WalletPresenter(Wallet.Model model, Wallet.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void loadWallet() {
        mModel.fetchWallet().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<WalletResponse>(errorHandler) {
            @Override
            public void onNext(WalletResponse res) {
                // An empty response shows a generic network error toast. A non-200 code shows the
                // server's message and leaves the view untouched.
                if (!ObjectUtils.isEmpty(res)) {
                    if (res.getCode() == 200) {
                        mRootView.showWallet(res.getData());
                    } else {
                        ToastUtils.showShort(res.getMessage());
                    }
                } else {
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }

    /**
     * Sends the amount, account and name, together with the user id from GlobalUserInfoEntity,
     * through the model's requestRecharge call.
     */
    public void withdraw(float amount, final String account, final String accountName) {
        mModel.requestRecharge(GlobalUserInfoEntity.getInstance().getUserId(), amount, account, accountName).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(BaseResponse res) {
                if (!ObjectUtils.isEmpty(res)) {
                    if (res.getCode() == 200) {
                        ToastUtils.showShort("提现申请已成功提交");
                        // Saved under alipayAccount and alipayAccountName, the same keys that
                        // updateAlipayAccount writes, so whichever call succeeds last leaves its
                        // pair stored.
                        SPUtils.getInstance("AlraLix").put("alipayAccount", account);
                        SPUtils.getInstance("AlraLix").put("alipayAccountName", accountName);
                        // The host activity is finished only after a successful submit. On any
                        // other outcome the screen stays open.
                        mRootView.getHostActivity().finish();
                    } else {
                        ToastUtils.showShort(res.getMessage());
                    }
                } else {
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }

    /**
     * Sends only the account and name, through the model's requestWithdraw call. Unlike withdraw,
     * it keeps the host activity open after success.
     */
    public void updateAlipayAccount(final String account, final String accountName) {
        mModel.requestWithdraw(account, accountName).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(BaseResponse res) {
                if (!ObjectUtils.isEmpty(res)) {
                    if (res.getCode() == 200) {
                        ToastUtils.showShort("修改成功");
                        SPUtils.getInstance("AlraLix").put("alipayAccount", account);
                        SPUtils.getInstance("AlraLix").put("alipayAccountName", accountName);
                    } else {
                        ToastUtils.showShort(res.getMessage());
                    }
                } else {
                    ToastUtils.showShort("网络错误");
                }
            }
        });
    }
}
