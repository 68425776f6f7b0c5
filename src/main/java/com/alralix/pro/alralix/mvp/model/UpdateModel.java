/*
 * Checks for an app update by asking VersionApi for the version record of the platform string
 * "android".
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.AppUpdateContract;
import com.alralix.pro.alralix.mvp.model.api.VersionApi;
import com.alralix.pro.alralix.mvp.model.entity.UpdateResponse;

import io.reactivex.Observable;

public class UpdateModel extends BaseModel implements AppUpdateContract.Model {

    public UpdateModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<UpdateResponse> fetchUpdate() {
        // The platform string is hard-coded, so every call returns the same kind of record.
        return mRepositoryManager.obtainRetrofitService(VersionApi.class).getVersion("android");
    }
}
