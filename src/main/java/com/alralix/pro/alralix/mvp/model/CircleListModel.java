/*
 * Loads two paged release lists for the current user through ReleaseApi, each with a page size
 * fixed at 20.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.CircleList;
import com.alralix.pro.alralix.mvp.model.api.ReleaseApi;
import com.alralix.pro.alralix.mvp.model.entity.CircleListResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;

import io.reactivex.Observable;

public class CircleListModel extends BaseModel implements CircleList.Model {
    public CircleListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CircleListResponse> fetchCircleList(int page) {
        // Because the size is fixed at 20, callers pick only the page number.
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class)
                .getCityReleaseList(GlobalUserInfoEntity.getInstance().getUserId(),page,20);
    }

    @Override
    public Observable<CircleListResponse> fetchMoreCircleList(int page) {
        // Calls getMySignUpList, an endpoint different from the one fetchCircleList uses, with the
        // same page size of 20.
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class)
                .getMySignUpList(GlobalUserInfoEntity.getInstance().getUserId(),page,20);
    }
}
