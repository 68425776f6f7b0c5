/*
 * Serves the wallet contract with three WalletApi calls: reading the wallet, requesting a recharge
 * and requesting a withdrawal. Nothing is cached; each method obtains the Retrofit service from
 * the repository manager again and returns the Observable for the caller to subscribe to. The
 * wallet read and the withdrawal take the user id from the GlobalUserInfoEntity singleton, while
 * the recharge sends only the arguments it is given.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.Wallet;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.WalletResponse;

import io.reactivex.Observable;

public class WalletModel extends BaseModel implements Wallet.Model {

    public WalletModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<WalletResponse> fetchWallet() {
        // The user id is turned into a String for this endpoint, whereas the withdrawal call
        // passes it unconverted.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).getWallet(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
    }

    @Override
    public Observable<BaseResponse> requestRecharge(int payId, float payAmount, String payType, String type) {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).addMoney(payId, payAmount, payType, type);
    }

    @Override
    public Observable<BaseResponse> requestWithdraw(String contribution, String account) {
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).updateWallet(GlobalUserInfoEntity.getInstance().getUserId(), contribution, account);
    }

}
