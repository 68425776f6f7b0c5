/*
 * Hooks into each HTTP exchange the framework makes, before the request is sent and after the
 * response arrives, and returns the request and the response exactly as it received them, so
 * nothing on the wire is changed.
 */
package com.alralix.pro.alralix.app;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * ================================================
 * Http 请求与响应的全局处理, 目前都原样返回
 * ================================================
 */
public class GlobalHttpHandlerImpl implements com.jess.arms.http.GlobalHttpHandler {
    private Context context;

    public GlobalHttpHandlerImpl(Context context) {
        this.context = context;
    }

    //拿到每一次 http 请求的结果, 原样返回
    @Override
    public Response onHttpResultResponse(String httpResult, Interceptor.Chain chain, Response response) {

        return response;
    }

    //请求服务器之前拿到 request, 原样返回
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {

        return request;
    }
}
