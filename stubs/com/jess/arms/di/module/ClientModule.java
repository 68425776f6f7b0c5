// Replacement for MVPArms (me.jessyan:arms), which no registry serves: holds the Retrofit, OkHttp and RxCache configuration hooks.
package com.jess.arms.di.module;

import android.content.Context;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ClientModule {
    private ClientModule() {
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        /** Returns the RxCache to use, or null to build one from the (configured) builder. */
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }
}
