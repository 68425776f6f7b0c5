/*
 * Submits a code with an order status and loads the fixed type-4 reference data through the same
 * RxCache pattern the publish model uses. Both the request parameter and the cache key are derived
 * from that single type number.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.SubmitContract;
import com.alralix.pro.alralix.mvp.model.api.cache.SimpleDataCache;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.Reply;

public class RefundModel extends BaseModel implements SubmitContract.Model {

    public RefundModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> submitCode(String vipRightsCode, int currentStatus, String token) {
        // The current user id is read from the singleton at call time and sent ahead of the code,
        // the status and the token.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateOrderStatus(GlobalUserInfoEntity.getInstance().getUserId(),vipRightsCode,currentStatus,token);
    }

    @Override
    public Observable<SimpleDataResponse> fetchSimpleData() {
        // Type 4 appears twice, as the request string "4" and as the cache key 4. Both must change
        // together, or cached entries would be stored under a key that does not match the data
        // requested.
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserApi2.class).getMyDatas(String.valueOf(4)))
                .flatMap(o -> applyCacheProvider(o, 4))
                .map(Reply::getData);
    }

    // passes the request through the RxCache provider
    private ObservableSource<Reply<SimpleDataResponse>> applyCacheProvider(Observable<SimpleDataResponse> oListObservable, int typeId) throws Exception {
        // RxCache stores and replays the response under DynamicKey(4) whenever fetchSimpleData
        // calls this.
        return mRepositoryManager.obtainCacheService(SimpleDataCache.class).loadSimpleData(oListObservable, new DynamicKey(typeId));
    }


}
