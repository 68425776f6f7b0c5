/*
 * Describes the payment, wallet, income-record and order endpoints as Retrofit calls returning
 * Observables. Most POSTs send their arguments as URL query parameters with an empty body.
 * createVipOrder and submitArbitration instead take a map, and each map entry becomes one query
 * parameter.
 */
package com.alralix.pro.alralix.mvp.model.api;

import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.EarnestDetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.IncomeFromListResponse;
import com.alralix.pro.alralix.mvp.model.entity.ServicePayInfoResponse;
import com.alralix.pro.alralix.mvp.model.entity.VipTimeResponse;
import com.alralix.pro.alralix.mvp.model.entity.WXPayOrderParamResponse;
import com.alralix.pro.alralix.mvp.model.entity.WalletResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WalletApi {
    @GET("paly/wx/order")
    Observable<WXPayOrderParamResponse> getWxPayOrderParam();

    /**
     * price is a float, so it goes into the URL in its Java string form, for example 9.9 or 10.0.
     */
    @POST("paly/new/order")
    Observable<ServicePayInfoResponse> createServicePayOrder(@Query("price") float price, @Query("istype") String payType, @Query("userId") int userId, @Query("personId") int toUserId);

    @POST("user/getMyMoneys")
    Observable<BaseResponse> addMoney(@Query("userId") int userId, @Query("price") float money, @Query("payWay") String code, @Query("payWayName") String payType);

    @GET("super/consumption/recordPage1")
    Observable<IncomeFromListResponse> getIncomeRecords(@Query("userId") int userId, @Query("type") int type, @Query("start") int start, @Query("size") int size);

    /**
     * Uses the same path as getIncomeRecords plus startTime and endTime; passing null for both
     * omits them and sends exactly the getIncomeRecords query.
     */
    @GET("super/consumption/recordPage1")
    Observable<IncomeFromListResponse> getIncomeRecordsByTime(@Query("userId") int userId, @Query("type") int type, @Query("start") int start, @Query("size") int size, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * The which argument is sent under the query name status.
     */
    @POST("user/orders/delete")
    Observable<BaseResponse> deleteOrder(@Query("userId") int userId, @Query("status") int which, @Query("orderid") String orderId);

    @POST("user/order/updateAgree")
    Observable<BaseResponse> agreeOrder(@Query("personId") int personId, @Query("orderid") String orderId);

    @POST("user/myMoneys/update")
    Observable<BaseResponse> updateWallet(@Query("userId") int userId, @Query("payWay") String payCode, @Query("payWayName") String account);

    /**
     * userId is a String here, while the other wallet calls take an int.
     */
    @GET("user/myMoneys")
    Observable<WalletResponse> getWallet(@Query("userId") String userId);

    /**
     * Every map entry becomes a query parameter, and Retrofit rejects a null key or value.
     */
    @POST("paly/vip/order")
    Observable<ServicePayInfoResponse> createVipOrder(@QueryMap HashMap<String, Object> params);

    @GET("super/data/money")
    Observable<VipTimeResponse> getVipTime();

    @GET("user/order/detail")
    Observable<EarnestDetailResponse> getEarnestDetail(@Query("userId") int userId, @Query("gender") String gender, @Query("orderid") String orderId);

    @POST("user/order/arbitration")
    Observable<BaseResponse> submitArbitration(@QueryMap HashMap<String, Object> params);
}
