/*
 * Describes the release, comment, sign-up and image-upload endpoints as a Retrofit interface
 * returning Observables. Paged lists take start and size as query parameters, while writes send
 * their data either as a form body or as multipart parts.
 */
package com.alralix.pro.alralix.mvp.model.api;

import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.CircleListResponse;
import com.alralix.pro.alralix.mvp.model.entity.CircleResponse;
import com.alralix.pro.alralix.mvp.model.entity.CommentResponse;
import com.alralix.pro.alralix.mvp.model.entity.MultiImageResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ReleaseApi {
    @FormUrlEncoded
    @POST("user/myRelease/comments")
    Observable<CommentResponse> postComment(@FieldMap HashMap<String, Object> params);

    @GET("user/myRelease/checkOrderid")
    Observable<BaseResponse> checkOrderId(@Query("userId") int userId);

    /**
     * Filters are passed only through the map, with one query parameter per entry.
     */
    @GET("user/myRelease/all")
    Observable<CircleResponse> getAllReleases(@QueryMap HashMap<String, Object> params);

    @GET("user/myRelease/me")
    Observable<CircleResponse> getMyRelease(@Query("userId") int userId);

    @GET("user/system/mySignUp")
    Observable<CircleListResponse> getMySignUpList(@Query("userId") int userId, @Query("start") int start, @Query("size") int size);

    @GET("user/myRelease/signUp")
    Observable<UserListResponse> getSignUpList(@Query("userId") int userId, @Query("id") int releaseId);

    @GET("user/system/city/release")
    Observable<CircleListResponse> getCityReleaseList(@Query("userId") int userId, @Query("start") int start, @Query("size") int size);

    /**
     * Each map key names a multipart part, and its RequestBody supplies that part's content and
     * media type.
     */
    @Multipart
    @POST("super/uploadImages")
    Observable<MultiImageResponse> uploadImages(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("user/myRelease/post1")
    Observable<BaseResponse> postRelease(@FieldMap HashMap<String, Object> params);

    @GET("user/myRelease/delete")
    Observable<BaseResponse> deleteRelease(@Query("userId") int userId, @Query("id") int releaseId);
}
