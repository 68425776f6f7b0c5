/*
 * Serves a screen about the user's own releases. Each method fetches the ReleaseApi service from
 * the repository manager and returns its observable directly, with no caching or mapping.
 * fetchCircle loads releases by id, followCircle issues a delete for the current user,
 * submitComment posts a map the caller builds, and uploadImages turns files into a multipart map
 * sent in one request.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.CircleContract;
import com.alralix.pro.alralix.mvp.model.api.ReleaseApi;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;
import com.alralix.pro.alralix.mvp.model.entity.CommentResponse;
import com.alralix.pro.alralix.mvp.model.entity.GlobalUserInfoEntity;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class PersonalPublishModel extends BaseModel implements CircleContract.Model {
    public PersonalPublishModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CircleResponse> fetchCircle(int Id) {
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).getMyRelease(Id);
    }

    @Override
    public Observable<CircleResponse> fetchCircleList(HashMap<String, Object> map) {
        return null;
    }

    @Override
    public Observable<BaseResponse> followCircle(int releaseId) {
        // Despite the method name, this calls deleteRelease. The user id is read from the global
        // singleton when the method is called, not when the observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).deleteRelease(GlobalUserInfoEntity.getInstance().getUserId(), releaseId);
    }

    @Override
    public Observable<CommentResponse> submitComment(HashMap<String, Object> param) {
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).postComment(param);
    }

    @Override
    public Observable<MultiImageResponse> uploadImages(List<File> images) {
        Map<String, RequestBody> imageBodys = new HashMap<>();
        // Numbering starts at 1 and rises once per file, so two files with the same name still get
        // distinct keys. An empty list sends an empty map.
        int i = 1;
        // For the files a.jpg and b.jpg the keys become name=upload1";filename="a.jpg and
        // name=upload2";filename="b.jpg, each mapped to that file's image body.
        for (File image : images) {
            // the key carries the multipart part name and the file name
            imageBodys.put("name=upload" + i + "\";filename=\"" + image.getName(), ImageCompressor.toImageBody(image));
            i++;
        }
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).uploadImages(imageBodys);
    }
}
