/*
 * Declares one Retrofit POST that sends six string values as URL query parameters; any argument
 * passed as null is left out of the URL instead of being sent empty.
 */
package com.alralix.pro.alralix.mvp.model.api;

import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InviteCodeApi {
    @POST("super/data/inviteCode")
    Observable<BaseResponse> createInviteCode(@Query("machineId") String machineId, @Query("address") String address, @Query("froms") String channelName, @Query("weixin") String weChat, @Query("referees") String inviterId, @Query("mobile") String phone);
}
