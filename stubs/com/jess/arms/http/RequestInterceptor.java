// Replacement for MVPArms (me.jessyan:arms), which no registry serves: OkHttp interceptor that applies the
// GlobalHttpHandler before and after each call and logs request/response lines (via Timber) according to Level.
package com.jess.arms.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final GlobalHttpHandler handler;
    private final Level level;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.handler = handler;
        this.level = level == null ? Level.ALL : level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) {
            request = handler.onHttpRequestBefore(chain, request);
        }
        if (level == Level.ALL || level == Level.REQUEST) {
            // Only one line per request and one per response is logged, through Timber, while
            // MVPArms prints headers and bodies through its FormatPrinter.
            Timber.tag("RequestInterceptor").d("--> %s %s", request.method(), request.url());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        if (level == Level.ALL || level == Level.RESPONSE) {
            Timber.tag("RequestInterceptor").d("<-- %d %s (%dms)", response.code(), response.request().url(),
                    (System.nanoTime() - start) / 1000000L);
        }
        if (handler != null) {
            String body = response.body() == null ? null : response.peekBody(Long.MAX_VALUE).string();
            response = handler.onHttpResultResponse(body, chain, response);
        }
        return response;
    }
}
