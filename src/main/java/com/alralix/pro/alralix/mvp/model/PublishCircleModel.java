/*
 * Supports publishing a release and the payment around it. submitForm posts a caller-built map,
 * and fetchSimpleData loads typed reference data through an RxCache layer keyed by type. fetchBase
 * checks an order for the current user, and fetchServicePayInfo creates a payment order. The last
 * two call loadUserInfo first and then read the user id from the global singleton.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.AreaContract;
import com.alralix.pro.alralix.mvp.model.api.cache.SimpleDataCache;
import com.alralix.pro.alralix.mvp.model.api.ReleaseApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.Reply;

import java.util.HashMap;

public class PublishCircleModel extends BaseModel implements AreaContract.Model {

    public PublishCircleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> submitForm(HashMap<String, Object> param) {
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).postRelease(param);
    }

    @Override
    public Observable<SimpleDataResponse> fetchSimpleData(int dataType) {
        // Observable.just wraps the unsubscribed Retrofit observable so flatMap can hand it to the
        // cache provider, and Reply::getData then strips the cache wrapper. For dataType 3 the
        // request is getMyDatas("3") and the cache key is 3.
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserApi2.class).getMyDatas(String.valueOf(dataType)))
                .flatMap(o -> applyCacheProvider(o, dataType))
                .map(Reply::getData);
    }

    // passes the request through the RxCache provider
    private ObservableSource<Reply<SimpleDataResponse>> applyCacheProvider(Observable<SimpleDataResponse> oListObservable, int typeId) throws Exception {
        // DynamicKey(typeId) keeps a separate cached entry per type, so data for type 3 is never
        // returned for type 4.
        return mRepositoryManager.obtainCacheService(SimpleDataCache.class).loadSimpleData(oListObservable, new DynamicKey(typeId));
    }

    /**
     * loadUserInfo runs when this method is called, even if the returned observable is never
     * subscribed.
     */
    @Override
    public Observable<BaseResponse> fetchBase() {
        UserInfoLoader.loadUserInfo();
        // The user id is read right after loadUserInfo returns, within the same call.
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).checkOrderId(GlobalUserInfoEntity.getInstance().getUserId());
    }

    @Override
    public Observable<ServicePayInfoResponse> fetchServicePayInfo(float money, String type) {
        UserInfoLoader.loadUserInfo();
        HashMap<String ,Object> param = new HashMap<>();
        // typeId is fixed at 6 for this order; ShowPhotoModel sends 2 to the same createVipOrder.
        param.put("typeId",6);
        param.put("istype",type);
        // money is boxed as a Float in the map.
        param.put("money",money);
        param.put("userId",GlobalUserInfoEntity.getInstance().getUserId());
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).createVipOrder(param);
    }
}
