/*
 * Declares one Retrofit POST that sends a user id, feedback text and WeChat handle as URL query
 * parameters, leaving the body empty.
 */
package com.alralix.pro.alralix.mvp.model.api;

import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedbackApi {
    @POST("feedback/save")
    Observable<BaseResponse> saveFeedback(@Query("userId") int userId, @Query("feedback") String feedback, @Query("weixin") String weChat);
}
