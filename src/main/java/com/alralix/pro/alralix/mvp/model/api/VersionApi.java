/*
 * Declares one Retrofit GET that sends the package name as the typeId query parameter and parses
 * the reply as UpdateResponse.
 */
package com.alralix.pro.alralix.mvp.model.api;

import com.alralix.pro.alralix.mvp.model.entity.UpdateResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {
    @GET("super/selectVesion")
    Observable<UpdateResponse> getVersion(@Query("typeId") String packageName);
}
