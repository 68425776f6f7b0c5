/*
 * Declares two Retrofit POSTs that update a user: one sends three ints as query parameters, and
 * the other sends the caller's map entries as URL-encoded form fields.
 */
package com.alralix.pro.alralix.mvp.model.api;

import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserDataApi {
    @POST("user/updateUser")
    Observable<BaseResponse> updateUser(@Query("userId") int userId, @Query("publicEd") int publicType, @Query("browseMoney") int browseMoney);

    @FormUrlEncoded
    @POST("user/data/updateUserData")
    Observable<BaseResponse> updateUserData(@FieldMap HashMap<String, Object> params);
}
