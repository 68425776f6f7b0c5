package com.alralix.pro.alralix.mvp.presenter;

import com.blankj.utilcode.util.h;
import com.blankj.utilcode.util.i;
import com.blankj.utilcode.util.m;
import com.jess.arms.c.e;
import com.jess.arms.mvp.BasePresenter;
import com.alralix.pro.alralix.mvp.contract.Wallet;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.WalletResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for the wallet screen. It loads wallet data, submits withdrawals and saves the payout
 * account locally.
 */
public class WalletPresenter extends BasePresenter<Wallet.Model, Wallet.View2> {

    private RxErrorHandler errorHandler;

    public WalletPresenter(Wallet.Model model, Wallet.View2 rootView, RxErrorHandler errorHandler) {
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void loadWallet() {
        mModel.fetchWallet().subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(e.a(mRootView)).subscribe(new ErrorHandleSubscriber<WalletResponse>(errorHandler) {
            @Override
            public void onNext(WalletResponse res) {
                // Errors from the request itself go to errorHandler, not onNext. Here a non-200
                // code only shows the server's message.
                if (!h.a(res)) {
                    if (res.getCode() == 200) {
                        mRootView.showWallet(res.getData());
                    } else {
                        m.a(res.getMessage());
                    }
                } else {
                    m.a("网络错误");
                }
            }
        });
    }

    /**
     * The user id is read from the global user info at call time. On code 200 the account details
     * are stored and the screen closes. On any other code nothing is stored.
     */
    public void withdraw(float amount, final String account, final String accountName) {
        mModel.requestRecharge(GlobalUserInfoEntity.getInstance().getUserId(), amount, account, accountName).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(e.a(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(BaseResponse res) {
                if (!h.a(res)) {
                    if (res.getCode() == 200) {
                        m.a("提现申请已成功提交");
                        // Stored only after the server accepts, so a rejected request keeps the
                        // previously saved account and name.
                        i.a("AlraLix").a("alipayAccount", account);
                        i.a("AlraLix").a("alipayAccountName", accountName);
                        mRootView.getHostActivity().finish();
                    } else {
                        m.a(res.getMessage());
                    }
                } else {
                    m.a("网络错误");
                }
            }
        });
    }

    /**
     * On success this stores the same two keys as withdraw, but the screen stays open.
     */
    public void updateAlipayAccount(final String account, final String accountName) {
        mModel.requestWithdraw(account, accountName).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).compose(e.a(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
            @Override
            public void onNext(BaseResponse res) {
                if (!h.a(res)) {
                    if (res.getCode() == 200) {
                        m.a("修改成功");
                        i.a("AlraLix").a("alipayAccount", account);
                        i.a("AlraLix").a("alipayAccountName", accountName);
                    } else {
                        m.a(res.getMessage());
                    }
                } else {
                    m.a("网络错误");
                }
            }
        });
    }
}
