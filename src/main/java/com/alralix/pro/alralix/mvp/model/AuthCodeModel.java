/*
 * Fetches a random auth code for the current user and uploads an image with a key, both through
 * UserApi2, with the user id sent as a string each time.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.VerifyCode;
import com.alralix.pro.alralix.mvp.model.api.UserApi2;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.entity.AuthCodeResopnse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.ImageResponse;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthCodeModel extends BaseModel implements VerifyCode.Model {
    public AuthCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AuthCodeResopnse> fetchAuthCode() {
        // The int id is turned into text with String.valueOf, so id 42 is sent as "42".
        return mRepositoryManager.obtainRetrofitService(UserApi2.class)
                .getAuthRandomCode(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
    }

    @Override
    public Observable<ImageResponse> fetchCaptcha(String key, String path) {
        // The key and the user id become text bodies and the file at path becomes an image part;
        // uploadRandomCodeImage takes them as user id, key, image, not in the order they are built
        // here. The path is wrapped in a File without checking that it exists.
        RequestBody keyBody =  ImageCompressor.toTextBody(key);
        MultipartBody.Part imageBody = ImageCompressor.toImagePart(new File(path));
        RequestBody userId =  ImageCompressor.toTextBody(String.valueOf(GlobalUserInfoEntity.getInstance().getUserId()));
        return mRepositoryManager.obtainRetrofitService(UserApi2.class).uploadRandomCodeImage(userId,keyBody,imageBody);
    }
}
