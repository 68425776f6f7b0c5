/*
 * Sends arbitration data through WalletApi and uploads its images through ReleaseApi; each method
 * builds one Retrofit request straight from its arguments.
 */
package com.alralix.pro.alralix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.alralix.pro.alralix.mvp.contract.ImageUpload;
import com.alralix.pro.alralix.mvp.model.api.ReleaseApi;
import com.alralix.pro.alralix.mvp.model.api.WalletApi;
import com.alralix.pro.alralix.mvp.model.image.ImageCompressor;
import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ArbitrateModel extends BaseModel implements ImageUpload.Model {
    public ArbitrateModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> submitImageInfo(HashMap<String, Object> params) {
        // The map reaches the API as given, so its keys and values are whatever the caller put in.
        return mRepositoryManager.obtainRetrofitService(WalletApi.class).submitArbitration(params);
    }

    @Override
    public Observable<MultiImageResponse> uploadImages(ArrayList<File> original) {
        Map<String, RequestBody> params = new HashMap<>();
        // For files a.jpg then b.png the keys become name=upload1";filename="a.jpg and
        // name=upload2";filename="b.png, each body coming from ImageCompressor.toImageBody; a null
        // list throws NullPointerException at the loop.
        int i = 1;
        for (File f : original) {
            // the key carries the multipart part name and the file name
            params.put("name=upload"+(i++)+"\";filename=\""+f.getName(), ImageCompressor.toImageBody(f));
        }
        return mRepositoryManager.obtainRetrofitService(ReleaseApi.class).uploadImages(params);
    }

}
