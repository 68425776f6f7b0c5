/*
 * Fetches an update check and an upload token, each through its own Retrofit service and neither
 * using user state.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.UpdateContract;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.api.VersionApi;
import com.alralix.pro.alralix.mvp.model.entity.ImageUploadTokenResponse;
import com.alralix.pro.alralix.mvp.model.entity.UpdateResponse;

import io.reactivex.Observable;

public class MainModel extends BaseModel implements UpdateContract.Model {

    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UpdateResponse> fetchUpdate() {
        // The platform argument is fixed to "android".
        return mRepositoryManager.obtainRetrofitService(VersionApi.class).getVersion("android");
    }

    @Override
    public Observable<ImageUploadTokenResponse> fetchUploadToken() {
        // Takes no arguments, so the token request carries nothing from the signed-in user.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).getUploadToken();
    }
}
