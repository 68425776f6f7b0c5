/*
 * Lists and answers requests to view images. fetchSeeRequests loads the current user's requests,
 * filtered by a letter derived from the user's sex. updateRequest accepts or declines one request
 * by id.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.SeeRequestContract;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.SeeRequestResponse;

import io.reactivex.Observable;

public class SeeRequestModel extends BaseModel implements SeeRequestContract.Model {

    public SeeRequestModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<SeeRequestResponse> fetchSeeRequests() {
        // Sex 0 sends "B" and any other value sends "G", the reverse of SearchModel's mapping.
        // Paging is fixed at page 1 with size 300, so later pages are never requested.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).listBrowseImages(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()), GlobalUserInfoEntity.getInstance().getSex() == 0?"B":"G",1,300);
    }

    @Override
    public Observable<BaseResponse> updateRequest(int id, boolean agree) {
        // agree true sends 1 and false sends 2; the request id is sent as a string.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).agreeBrowseImage(agree?1:2,String.valueOf(id));
    }
}
