// Replacement for MVPArms (me.jessyan:arms), which no registry serves: builds real Retrofit services (base URL,
// OkHttpClient and Gson from the GlobalConfigModule, RxJava2 call adapter, Gson converter) and RxCache provider
// services, and keeps one instance per interface.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.RequestInterceptor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Application application;
    private final GlobalConfigModule config;
    private final Gson gson;
    private Retrofit retrofit;
    private RxCache rxCache;
    /**
     * Services stay here for the life of the manager in unbounded maps; MVPArms keeps them in a
     * size-limited cache made by its Cache.Factory.
     */
    private final Map<String, Object> retrofitServices = new HashMap<>();
    private final Map<String, Object> cacheServices = new HashMap<>();

    public RepositoryManager(Application application, GlobalConfigModule config, Gson gson) {
        this.application = application;
        this.config = config;
        this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object instance = retrofitServices.get(service.getCanonicalName());
        if (instance == null) {
            instance = retrofit().create(service);
            retrofitServices.put(service.getCanonicalName(), instance);
        }
        return (T) instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> T obtainCacheService(Class<T> cache) {
        Object instance = cacheServices.get(cache.getCanonicalName());
        if (instance == null) {
            instance = rxCache().using(cache);
            cacheServices.put(cache.getCanonicalName(), instance);
        }
        return (T) instance;
    }

    @Override
    public Context getContext() {
        return application;
    }

    private Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(new RequestInterceptor(config.provideGlobalHttpHandler(), config.providePrintHttpLogLevel()));
            ClientModule.OkhttpConfiguration okhttpConfiguration = config.provideOkhttpConfiguration();
            if (okhttpConfiguration != null) {
                okhttpConfiguration.configOkhttp(application, clientBuilder);
            }
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(config.provideBaseUrl())
                    .client(clientBuilder.build());
            ClientModule.RetrofitConfiguration retrofitConfiguration = config.provideRetrofitConfiguration();
            if (retrofitConfiguration != null) {
                retrofitConfiguration.configRetrofit(application, builder);
            }
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson));
            retrofit = builder.build();
        }
        return retrofit;
    }

    private RxCache rxCache() {
        if (rxCache == null) {
            RxCache.Builder builder = new RxCache.Builder();
            ClientModule.RxCacheConfiguration configuration = config.provideRxCacheConfiguration();
            RxCache configured = configuration == null ? null : configuration.configRxCache(application, builder);
            // When the configuration gives no RxCache, MVPArms builds one with
            // builder.persistence(cache directory, GsonSpeaker); this stub calls builder.build()
            // and sets no cache directory.
            rxCache = configured != null ? configured : builder.build();
        }
        return rxCache;
    }
}
