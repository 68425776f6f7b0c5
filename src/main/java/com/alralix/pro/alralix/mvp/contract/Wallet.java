/*
 * Contract for a wallet: Model fetches the wallet and requests a withdrawal or a recharge, and
 * View2 shows the nested WalletResponse.Data.
 */
package com.alralix.pro.alralix.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.WalletResponse;

import io.reactivex.Observable;

public interface Wallet {

    interface View2 extends IView {

        void showWallet(WalletResponse.Data response);

        Activity getHostActivity();
    }

    interface Model extends IModel {

        Observable<WalletResponse> fetchWallet();

        Observable<BaseResponse> requestWithdraw(String cashMoney, String accountId);

        /**
         * The withdrawal amount is a String, while recharge takes a float, so callers convert
         * amounts differently for each call.
         */
        Observable<BaseResponse> requestRecharge(int userId, float cashMoney, String wayId, String remark);
    }
}
