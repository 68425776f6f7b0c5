/*
 * Declares Retrofit GETs for the signed-in user's profile, notices and blacklist; the methods that
 * page take start and size.
 */
package com.alralix.pro.alralix.mvp.model.api;

import com.alralix.pro.alralix.mvp.model.entity.EarnestMessageResponse;
import com.alralix.pro.alralix.mvp.model.entity.EvaluationMessageResponse;
import com.alralix.pro.alralix.mvp.model.entity.PersonalInfo;
import com.alralix.pro.alralix.mvp.model.entity.SystemNoticeResponse;
import com.alralix.pro.alralix.mvp.model.entity.UserListResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserInfoApi {
    @GET("user/getMyInfo")
    Observable<PersonalInfo> getPersonalInfo(@Query("userId") int userId);

    /**
     * These three methods hit the same notice path with the same parameters. typeId picks the
     * notice kind, and each method parses the reply into its own response type.
     */
    @GET("user/system/notice")
    Observable<SystemNoticeResponse> getSystemNotices(@Query("userId") int userId, @Query("typeId") int typeId, @Query("start") int start, @Query("size") int size);

    @GET("user/system/notice")
    Observable<EarnestMessageResponse> getEarnestNotices(@Query("userId") int userId, @Query("typeId") int typeId, @Query("start") int start, @Query("size") int size);

    @GET("user/system/notice")
    Observable<EvaluationMessageResponse> getEvaluationNotices(@Query("userId") int userId, @Query("typeId") int typeId, @Query("start") int start, @Query("size") int size);

    /**
     * userId is sent as a String here, unlike the int the other methods use.
     */
    @GET("user/userBlacklist")
    Observable<UserListResponse> getBlacklist(@Query("userId") String userId, @Query("start") int start, @Query("size") int size);
}
