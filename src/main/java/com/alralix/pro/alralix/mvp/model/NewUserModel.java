/*
 * Serves a new-users list with the same three operations as HotUsersModel: a paged listing, a
 * relation status update, and an indexed image upload. Each call reads the signed-in user's id,
 * and the listing also reads the sex, from GlobalUserInfoEntity when the method runs.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.UserListContract;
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

public class NewUserModel extends BaseModel implements UserListContract.Model {

    public NewUserModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<UserListResponse> fetchUserList(String param, int page, int pageSize, int payload, String sortField) {
        // Sex 0 sends "G" and any other value sends "B". Apart from the listNewUsers endpoint,
        // this matches HotUsersModel.searchUsers.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).listNewUsers(GlobalUserInfoEntity.getInstance().getUserId(), param, page, pageSize, payload, GlobalUserInfoEntity.getInstance().getSex() == 0 ? "G" : "B", sortField);
    }

    /**
     * payload fills the status slot of updateCollection, after the user id and the target id.
     */
    @Override
    public Observable<BaseResponse> updateStatus(int id, int payload) {
        // Unlike HotUsersModel.updateRelation, this does not call loadUserInfo first.
        return mRepositoryManager.obtainRetrofitService(UserApi.class).updateCollection(GlobalUserInfoEntity.getInstance().getUserId(), id, payload);
    }

    @Override
    public Observable<ImageResponse> fetchImage(int payload, String file) {
        // The part index is always 2; payload travels separately as a text field below.
        final MultipartBody.Part imagePart = ImageCompressor.toIndexedImagePart(2,
                new File(file));

        // Both ids are converted to strings before wrapping, because the multipart fields are text
        // bodies.
        RequestBody aID = ImageCompressor.toTextBody(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
        RequestBody bID = ImageCompressor.toTextBody(String.valueOf(payload));
        // The argument order is the user id body, then the payload body, then the image part.
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).uploadBodyImage(aID, bID, imagePart);
    }
}
