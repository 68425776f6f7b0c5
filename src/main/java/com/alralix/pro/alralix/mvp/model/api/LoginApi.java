/*
 * Describes the account endpoints as a Retrofit interface: invitation-code page and check, SMS and
 * password codes, login, password change and reset, registration and device lookup. Each method
 * returns an Observable, so no request goes out until something subscribes, and each subscription
 * sends its own request. Arguments go either into a {placeholder} in the path or into query
 * parameters. Every endpoint here is a GET, so nothing is sent in a body.
 */
package com.alralix.pro.alralix.mvp.model.api;

import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.ChangePasswordResponse;
import com.alralix.pro.alralix.mvp.model.entity.ForgetPasswordResponse;
import com.alralix.pro.alralix.mvp.model.entity.IdentificationCodeResponse;
import com.alralix.pro.alralix.mvp.model.entity.InvitationCodePageResponse;
import com.alralix.pro.alralix.mvp.model.entity.LoginResponse;
import com.alralix.pro.alralix.mvp.model.entity.OpenIdResponse;
import com.alralix.pro.alralix.mvp.model.entity.RegisterResponse;
import com.alralix.pro.alralix.mvp.model.entity.SmsResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginApi {
    @GET("super/checkCodePage")
    Observable<InvitationCodePageResponse> getInvitationCodePage();

    /**
     * The phone value replaces {phone} in the path, so it must be non-null; Retrofit URL-encodes
     * it before sending.
     */
    @GET("super/mobile/{phone}")
    Observable<SmsResponse> getSmsCode(@Path("phone") String phone);

    @GET("super/mobile/password/{mobile}")
    Observable<IdentificationCodeResponse> getIdentificationCode(@Path("mobile") String phone, @Query("userId") int userId);

    @GET("super/exists/{openId}")
    Observable<OpenIdResponse> checkOpenId(@Path("openId") String openId, @Query("machineId") String machineId);

    @GET("super/mobileLogin")
    Observable<LoginResponse> login(@Query("mobile") String phone, @Query("passWord") String password, @Query("machineId") String machineId);

    @GET("super/mobile/updatePassword")
    Observable<ChangePasswordResponse> changePassword(@Query("mobile") String phone, @Query("oldPwd") String oldPassword, @Query("newPwd") String newPassword, @Query("from") String from);

    @GET("super/forgetPassWord_2")
    Observable<ChangePasswordResponse> resetPassword(@Query("mobile") String phone, @Query("randomCode") String smsCode, @Query("oldPwd") String oldPassword, @Query("newPwd") String newPassword, @Query("from") String from);

    /**
     * Each params entry becomes one query parameter, and Retrofit rejects a null key or value, so
     * callers must drop absent fields before calling.
     */
    @GET("super/reg/{sex}")
    Observable<RegisterResponse> register(@Path("sex") String sex, @QueryMap HashMap<String, Object> params);

    @GET("super/forgetPassWord_1")
    Observable<ForgetPasswordResponse> getForgetPasswordCode(@Query("mobile") String phone);

    /**
     * Unlike getIdentificationCode, this method takes userId as a String.
     */
    @GET("super/mobile/password")
    Observable<BaseResponse> verifyPasswordCode(@Query("mobile") String phone, @Query("randomCode") String code, @Query("userId") String userId);

    /**
     * Uses the same path and the same arguments as register; the two differ only by method name.
     */
    @GET("super/reg/{sex}")
    Observable<RegisterResponse> registerSecond(@Path("sex") String sex, @QueryMap HashMap<String, Object> params);

    @GET("super/checkCode")
    Observable<BaseResponse> verifyCode(@Query("code") String invitationCode);

    @GET("super/queryDevice")
    Observable<BaseResponse> getDeviceInfo(@Query("machineId") String machineId);
}
