/*
 * Gives the DataContract screen its data calls: it sends a category and text for the current user,
 * loads a SimpleDataResponse per type through an RxCache-backed cache, and uploads image files as
 * numbered multipart parts. Each method reads the current user's id from the GlobalUserInfoEntity
 * singleton when it builds the request, not when the returned observable is subscribed.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.DataContract;
import com.alralix.pro.alralix.mvp.model.api.cache.SimpleDataCache;
import com.alralix.pro.alralix.mvp.model.api.ReleaseApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.Reply;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AccusationModel extends BaseModel implements DataContract.Model {
    public AccusationModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> submitData(int category, String content) {
        // The user id is captured here, at build time, so a change to the global user after this
        // call does not alter the request already returned.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateUserData(GlobalUserInfoEntity.getInstance().getUserId(),category,content);
    }

    @Override
    public Observable<SimpleDataResponse> fetchData(int type) {
        // The Retrofit observable is not subscribed here: Observable.just hands it to flatMap,
        // which gives it to the cache as the source to use, and map then unwraps each Reply to the
        // bare response. For type 3, the API gets "3" and the cache entry is DynamicKey(3).
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserApi2.class).getMyDatas(type + ""))
                .flatMap(o -> applyTransform(o, type))
                .map(Reply::getData);
    }

    /**
     * Each distinct typeId has its own cache entry, so data loaded for one type never answers a
     * request for another.
     */
    private ObservableSource<Reply<SimpleDataResponse>> applyTransform(Observable<SimpleDataResponse> cached, int typeId) throws Exception{
        return mRepositoryManager
                .obtainCacheService(SimpleDataCache.class)
                .loadSimpleData(cached, new DynamicKey(typeId));
    }

    @Override
    public Observable<MultiImageResponse> uploadImages(ArrayList<File> files) {
        // Same multipart part names as the other uploads: upload1, upload2, ...
        Map<String, RequestBody> params = new HashMap<>();
        // Numbering starts at 1 and follows list order, so every key is unique and two files with
        // the same name cannot overwrite each other in the map; an empty list still sends a
        // request with no parts.
        int i = 1;
        for (File f : files) {
            params.put("name=upload"+(i++)+"\";filename=\""+f.getName(), ImageCompressor.toImageBody(f));
        }
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).uploadImages(params);
    }
}
