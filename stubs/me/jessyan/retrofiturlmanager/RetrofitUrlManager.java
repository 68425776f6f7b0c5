// Replacement for RetrofitUrlManager (me.jessyan:retrofit-url-manager), which no registry serves: with(builder) adds
// an interceptor that, while a global domain is set (setGlobalDomain), sends every request to that domain: scheme,
// host and port are taken from it and its path segments (if any) are put in front of the request's path.
// setGlobalDomain(null) switches the rewriting off again.
package me.jessyan.retrofiturlmanager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private volatile HttpUrl globalDomain;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(processRequest(chain.request())));
    }

    public void setGlobalDomain(String globalDomain) {
        // The library rejects a null domain and turns the global domain off through
        // removeGlobalDomain(); this stub takes null for that.
        this.globalDomain = globalDomain == null ? null : HttpUrl.get(globalDomain);
    }

    public HttpUrl getGlobalDomain() {
        return globalDomain;
    }

    /**
     * Unlike the library, no Domain-Name header is read, so every request goes to the global
     * domain while one is set.
     */
    public Request processRequest(Request request) {
        HttpUrl domain = globalDomain;
        if (domain == null) {
            return request;
        }
        HttpUrl url = request.url();
        List<String> segments = new ArrayList<>();
        for (String s : domain.encodedPathSegments()) {
            if (!s.isEmpty()) segments.add(s);
        }
        segments.addAll(url.encodedPathSegments());
        HttpUrl.Builder builder = url.newBuilder().encodedPath("/");
        for (String s : segments) {
            builder.addEncodedPathSegment(s);
        }
        HttpUrl newUrl = builder.scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
        return request.newBuilder().url(newUrl).build();
    }
}
