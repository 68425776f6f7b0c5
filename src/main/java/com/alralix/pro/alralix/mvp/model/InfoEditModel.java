/*
 * Handles profile editing: a map-based profile update, a cached load of simple user data, and an
 * avatar upload. fetchSimpleData routes its Retrofit Observable through a cache service keyed by
 * user. The other two calls go straight to the network.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.ProfileEdit;
import com.alralix.pro.alralix.mvp.model.api.cache.SimpleDataCache;
import io.rx_cache2.DynamicKey;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.api.UserDataApi;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;
import com.alralix.pro.alralix.mvp.model.entity.UploadAvatarResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class InfoEditModel extends BaseModel implements ProfileEdit.Model {

    public InfoEditModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> updateUserProfile(HashMap<String, Object> map) {

        // The map is passed through as given, so its keys and values are chosen entirely by the
        // caller.
        return mRepositoryManager.obtainRetrofitService(UserDataApi.class).updateUserData(map);
    }

    /**
     * Observable.just wraps the Retrofit Observable itself, not its result, and flatMap hands that
     * Observable to loadSimpleData with a DynamicKey built from mineUser. Each mineUser value
     * therefore gets its own cache entry. The final map strips the Reply wrapper so callers
     * receive only the data.
     */
    @Override
    public Observable<SimpleDataResponse> fetchSimpleData(int mineUser) {

        // The request is passed through the cache service, then the cached reply is unwrapped.
        return Observable.just(mRepositoryManager.obtainRetrofitService(UserApi2.class)
                .getMyDatas(String.valueOf(mineUser)))
                .flatMap(list -> mRepositoryManager.obtainCacheService(SimpleDataCache.class)
                        .loadSimpleData(list, new DynamicKey(mineUser)))
                .map(io.rx_cache2.Reply::getData);
    }

    @Override
    public Observable<UploadAvatarResponse> uploadAvatar(String imageUrl) {
        // toImagePart is used here instead of the indexed form, so the avatar part carries no
        // index.
        final MultipartBody.Part imagePart = ImageCompressor.toImagePart(
                new File(imageUrl));

        // The platform field is always the literal "android", and no user id is sent with the
        // avatar.
        RequestBody platForm = ImageCompressor.toTextBody("android");
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).uploadAvatar(platForm, imagePart);
    }
}
