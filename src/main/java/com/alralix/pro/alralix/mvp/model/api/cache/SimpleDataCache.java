/*
 * Declares an RxCache provider that wraps a SimpleDataResponse Observable, keeps its result for 15
 * days per DynamicKey, and returns it inside a Reply.
 */
package com.alralix.pro.alralix.mvp.model.api.cache;

import com.alralix.pro.alralix.mvp.model.entity.SimpleDataResponse;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.concurrent.TimeUnit;

public interface SimpleDataCache {
    @LifeCache(duration = 15, timeUnit = TimeUnit.DAYS)
    Observable<Reply<SimpleDataResponse>> loadSimpleData(Observable<SimpleDataResponse> observable, DynamicKey typeId);
}
