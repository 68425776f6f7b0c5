/*
 * Serves a hot-users list with three operations: a paged search, a relation update for one user,
 * and an image upload. The search and the upload read the signed-in user's id, and the search also
 * reads the sex, from GlobalUserInfoEntity directly. The relation update refreshes user info
 * first. NewUserModel contains the same update and upload steps.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.app.utils.UserInfoLoader;
import com.alralix.pro.alralix.mvp.contract.UserRelation;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.api.UserApi;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HotUsersModel extends BaseModel implements UserRelation.Model {

    public HotUsersModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<UserListResponse> searchUsers(String param, int page, int pageSize, int payload, String sortField) {

        // Sex 0 sends "G" and any other value sends "B", which is the reverse of
        // EarnestModel.fetchEarnest. param, page, pageSize, payload and sortField pass through
        // unchanged.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).listHotUsers(GlobalUserInfoEntity.getInstance().getUserId(), param, page, pageSize, payload, GlobalUserInfoEntity.getInstance().getSex() == 0 ? "G" : "B", sortField);
    }

    @Override
    public Observable<BaseResponse> updateRelation(int id, int status) {
        // loadUserInfo runs before the user id is read into a local.
        UserInfoLoader.loadUserInfo();
        int userId = GlobalUserInfoEntity.getInstance().getUserId();
        // id and status follow the user id that was read after the refresh.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateCollection(userId, id, status);
    }

    @Override
    public Observable<ImageResponse> fetchImage(int payload, String file) {
        // The index given to toIndexedImagePart is always 2, whatever payload is. The File is
        // built from the path string without checking that it exists.
        final MultipartBody.Part imagePart = ImageCompressor.toIndexedImagePart(2,
                new File(file));

        // The user id and payload are turned into strings and wrapped as text request bodies for
        // the multipart upload.
        RequestBody aID = ImageCompressor.toTextBody(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
        RequestBody bID = ImageCompressor.toTextBody(String.valueOf(payload));
        // uploadBodyImage takes the user id body, then the payload body, then the image part.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).uploadBodyImage(aID, bID, imagePart);
    }
}
