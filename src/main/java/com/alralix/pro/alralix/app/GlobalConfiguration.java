/*
 * Configures the MVP framework at startup through ConfigModule. applyOptions registers the base
 * URL, the HTTP handler, the error listener and one callback each for Gson, Retrofit, OkHttp and
 * RxCache, which the framework later invokes with its own builders. The OkHttp callback sets a
 * write timeout and logging, adds an interceptor that stamps client and bearer-token headers on
 * each request, and adds any extra network interceptor the application exposes. The inject methods
 * add the app, activity and fragment lifecycle callbacks.
 */
package com.alralix.pro.alralix.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.RequestInterceptor;
import com.alralix.pro.alralix.AlraLixApplication;
import com.squareup.leakcanary.RefWatcher;

import io.rx_cache2.internal.RxCache;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * ================================================
 * 全局配置, 实现 {@link com.jess.arms.integration.ConfigModule}
 * ================================================
 */
public final class GlobalConfiguration implements com.jess.arms.integration.ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        //网络请求相关配置
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);
        // Each lambda below only forwards to a static method, so the builders are configured when
        // the framework builds each client, not while this method runs.
        builder.baseurl("https://www.app-backend.example/api/")
                .globalHttpHandler(new GlobalHttpHandlerImpl(context))
                .responseErrorListener(new ResponseErrorHandler())
                .gsonConfiguration((AppModule.GsonConfiguration) (context13, builder13) -> configureGson(context13, builder13))
                .retrofitConfiguration((Context context12, Retrofit.Builder builder12) -> configureRetrofit(context12, builder12))
                .okhttpConfiguration((Context context1, OkHttpClient.Builder builder1) -> configureOkHttp(context1, builder1))
                .rxCacheConfiguration((Context context14, RxCache.Builder builder14) -> configureRxCache(context14, builder14));
    }

    private static void configureRetrofit(Context context, Retrofit.Builder builder) {
    }

    private static void configureOkHttp(Context context, OkHttpClient.Builder builder) {

        // 写入超时时间设置为20秒
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // Masking the flags with FLAG_DEBUGGABLE gives non-zero only for a debuggable build, so
        // bodies are logged there and nothing is logged otherwise.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        builder.addNetworkInterceptor(new HttpLoggingInterceptor().setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));
        // Application interceptors run before network interceptors, so the logging interceptor
        // sees the request already carrying these headers.
        builder.addInterceptor(chain -> addHeaders(chain));
        me.jessyan.progressmanager.b.a().a(builder);
        RetrofitUrlManager.getInstance().with(builder);


        Interceptor networkInterceptor = AlraLixApplication.getInterceptor();
        if (networkInterceptor != null) {
            builder.addNetworkInterceptor(networkInterceptor);
        }

    }

    /**
     * Rebuilds the request with four extra headers and proceeds with it. The token is read from
     * the AlraLix preferences on every call, so a token saved later applies to the next request
     * without rebuilding the client.
     */
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        builder.addHeader("from", "android");
        builder.addHeader("reqFrom", "android");
        // Passing true asks NetworkUtils for the device's IPv4 address.
        builder.addHeader("remote_addr", NetworkUtils.getIPAddress(true));
        builder.addHeader("Authorization", "Bearer " + SPUtils.getInstance("AlraLix").getString("accessToken"));

        return chain.proceed(builder.build());
    }

    /**
     * serializeNulls writes null fields as explicit JSON nulls instead of omitting them; complex
     * map key serialization writes maps with object keys as arrays of key/value pairs.
     */
    private static void configureGson(Context context, GsonBuilder builder) {
        builder
                .serializeNulls()
                .enableComplexMapKeySerialization();
    }

    private static RxCache configureRxCache(Context context, RxCache.Builder builder) {

        builder.useExpiredDataIfLoaderNotAvailable(true);
        return null;
    }

    @Override
    public void injectAppLifecycle(Context context, List<com.jess.arms.base.delegate.AppLifecycles> list) {
        list.add(new RongCloudLifecycle());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> list) {
        //向 {@code list} 中添加自定义的 {@link Application.ActivityLifecycleCallbacks}
        list.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> list) {
        list.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                // Each fragment created under this callback is retained, so its instance survives
                // configuration changes instead of being recreated.
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                //从全局缓存取出 RefWatcher, 监视已销毁的 Fragment
                RefWatcher refWatcher = (RefWatcher) com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext((Context) f.getActivity()).extras().get(RefWatcher.class.getName());
                // The RefWatcher is the entry RongCloudLifecycle.onCreate stores under this class
                // name, RefWatcher.DISABLED, so with that setup watching tracks nothing.
                refWatcher.watch(f);
            }
        });
    }
}
