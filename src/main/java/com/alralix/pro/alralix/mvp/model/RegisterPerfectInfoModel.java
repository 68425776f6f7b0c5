/*
 * Completes a user's profile after registration. uploadAvatar sends an image file as multipart
 * with a platform text part. register and registerWithTag post a token and a field map to two
 * different LoginApi endpoints. fetchSimpleData loads typed reference data through RxCache keyed
 * by type, and uploadLocation reports coordinates for the current global user.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.RegisterContract;
import com.alralix.pro.alralix.mvp.model.api.cache.SimpleDataCache;
import com.alralix.pro.alralix.mvp.model.api.LoginApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.RegisterResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadAvatarResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadLocationReturnResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.Reply;

import java.io.File;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterPerfectInfoModel extends BaseModel implements RegisterContract.Model {
    public RegisterPerfectInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UploadAvatarResponse> uploadAvatar(String token) {
        // The token parameter is used as the path of the image file that is turned into the
        // multipart part.
        MultipartBody.Part part = ImageCompressor.toImagePart(new File(token));
        // The platform text part is always "android".
        RequestBody type = ImageCompressor.toTextBody("android");
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).uploadAvatar(type,part);
    }

    @Override
    public Observable<RegisterResponse> register(String token, HashMap<String,Object> param) {
        // register maps to the registerSecond endpoint, while registerWithTag below maps to
        // register.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).registerSecond(token,param);
    }

    @Override
    public Observable<RegisterResponse> registerWithTag(String token, HashMap<String, Object> param) {
        // The same token and map shape as register are sent to a different endpoint.
        return mRepositoryManager.obtainRetrofitService(LoginApi.class).register(token,param);
    }

    @Override
    public Observable<SimpleDataResponse> fetchSimpleData(int dataType) {
        // The data type is sent as a string and also used as the cache key, so dataType 2 becomes
        // getMyDatas("2") cached under key 2.
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserApi2.class).getMyDatas(String.valueOf(dataType)))
                .flatMap(o -> applyCacheProvider(o, dataType))
                .map(Reply::getData);
    }

    // passes the request through the RxCache provider
    private ObservableSource<Reply<SimpleDataResponse>> applyCacheProvider(Observable<SimpleDataResponse> oListObservable, int typeId) throws Exception {
        // Each DynamicKey value holds its own cached reply, so different data types never
        // overwrite one another.
        return mRepositoryManager.obtainCacheService(SimpleDataCache.class).loadSimpleData(oListObservable, new DynamicKey(typeId));
    }

    @Override
    public Observable<UploadLocationReturnResponse> uploadLocation(double lat, double lng) {
        // The user id and the IPv4 address are taken at call time.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).updateUserCoordinates(GlobalUserInfoEntity.getInstance().getUserId(),lat,lng,com.blankj.utilcode.util.NetworkUtils.getIPAddress(true));
    }
}
