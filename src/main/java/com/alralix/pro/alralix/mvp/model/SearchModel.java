package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.alralix.pro.alralix.mvp.contract.UserListPageContract;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SearchModel extends UserChildModel implements UserListPageContract.Model {
    public SearchModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    // scooterId is not used by the search; token is the city name, sent as the hot list's cityName
    @Override
    public Observable<UserListResponse> fetchUserList(String token, int scooterId, int children, int pageIndex, int pageSize, String area) {
        return searchUserList(token, children, pageIndex, pageSize, area);
    }

    /**
     * Sex 0 sends "G"; any other value sends "B". The user id and sex are read from the global
     * entity at call time. The search runs on the hot list, whose keyWord filters it.
     */
    public Observable<UserListResponse> searchUserList(String keyword, int pageIndex, int pageSize, int age, String city) {
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).listHotUsers(GlobalUserInfoEntity.getInstance().getUserId(), keyword, pageIndex, pageSize, age, GlobalUserInfoEntity.getInstance().getSex() == 0?"G":"B", city);
    }

    @Override
    public Observable<BaseResponse> updateStatus(int userId, int scooterId) {
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateCollection(GlobalUserInfoEntity.getInstance().getUserId(),userId,scooterId);
    }

    @Override
    public Observable<ImageResponse> fetchImage(int imgId, String path) {
        MultipartBody.Part imagePart = ImageCompressor.toIndexedImagePart(2, new File(path));
        RequestBody personId = ImageCompressor.toTextBody(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
        RequestBody imgIdbody = ImageCompressor.toTextBody(String.valueOf(imgId));
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).uploadBodyImage(personId,imgIdbody,imagePart);
    }
}
