/*
 * Describes Retrofit calls for one user acting on another: fetching details, collecting,
 * unlocking, blacklisting, order status and evaluations. The POST methods put every argument in
 * the URL query, so their bodies stay empty.
 */
package com.alralix.pro.alralix.mvp.model.api;

import com.alralix.pro.alralix.mvp.model.entity.BaseResponse;
import com.alralix.pro.alralix.mvp.model.entity.DetailResponse;
import com.alralix.pro.alralix.mvp.model.entity.UnlockResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {
    /**
     * The query name myId carries the Java userId and the query name userId carries personId, so
     * the Java names and the wire names do not line up.
     */
    @GET("user/showUser")
    Observable<DetailResponse> getUserDetail(@Query("myId") int userId, @Query("userId") int personId);

    @POST("user/userCollections")
    Observable<BaseResponse> updateCollection(@Query("userId") int userId, @Query("personId") int personId, @Query("addFlag") int addFlag);

    @POST("user/open/lock")
    Observable<UnlockResponse> unlockUser(@Query("vip") int vip, @Query("userId") int userId, @Query("personId") int personId, @Query("typeId") int typeId);

    @POST("user/updateUserData4")
    Observable<BaseResponse> updateUserData(@Query("userId") int userId, @Query("personId") int personId, @Query("dataIds") String unlockItemId);

    /**
     * Passing a null orderId or arbitrationContent drops that query parameter instead of sending
     * an empty one.
     */
    @POST("user/order/updateStatus")
    Observable<BaseResponse> updateOrderStatus(@Query("userId") int userId, @Query("orderid") String orderId, @Query("status") int status, @Query("remark") String arbitrationContent);

    @POST("user/postEvaluation")
    Observable<BaseResponse> postEvaluation(@Query("orderid") String orderId, @Query("id") String tagId, @Query("userId") int userId, @Query("girlId") int girlUserId);

    @POST("user/addBlacklist")
    Observable<BaseResponse> addBlacklist(@Query("userId") int userId, @Query("personId") int personId, @Query("addFlag") int addFlag);
}
