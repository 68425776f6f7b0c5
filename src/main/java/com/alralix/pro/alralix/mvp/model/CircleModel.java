/*
 * Loads releases with a caller-built parameter map, uploads images as numbered multipart parts and
 * posts a comment, all through ReleaseApi.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.CircleDetail;
import com.alralix.pro.alralix.mvp.model.api.ReleaseApi;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;
import com.alralix.pro.alralix.mvp.model.entity.CommentResponse;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CircleModel extends BaseModel implements CircleDetail.Model {
    public CircleModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CircleResponse> fetchCircleList(HashMap<String, Object> params) {
        // The map goes to getAllReleases unchanged; its keys are set by the caller.
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).getAllReleases(params);
    }

    @Override
    public Observable<MultiImageResponse> uploadImages(List<File> original) {
        Map<String, RequestBody> params = new HashMap<>();
        // The order of parts in the request follows HashMap iteration, not the list, so the number
        // in each key records the list position: three files give upload1, upload2 and upload3.
        int i = 1;
        for (File f : original) {
            // the key carries the multipart part name and the file name
            params.put("name=upload"+(i++)+"\";filename=\""+f.getName(), ImageCompressor.toImageBody(f));
        }
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).uploadImages(params);
    }

    @Override
    public Observable<CommentResponse> submitComment(HashMap<String, Object> params) {
        // The comment map is forwarded unchanged to postComment.
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).postComment(params);
    }
}
