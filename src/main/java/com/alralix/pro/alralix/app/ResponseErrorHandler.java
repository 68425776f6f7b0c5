/*
 * Turns a failed request's Throwable into a short Chinese message shown as a snackbar. Before that
 * it closes any open CommonDialog and logs the error. The exception type is matched in a fixed
 * instanceof order, and HTTP failures are then mapped by status code.
 */
package com.alralix.pro.alralix.app;

import android.content.Context;
import android.net.ParseException;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.mvp.ui.dialog.CommonDialog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

public class ResponseErrorHandler implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {

        // Closes any dialog still showing, such as a loading one, before the error notice appears.
        CommonDialog.dismissCurrentDialog();
        Timber.tag("Catch-Error").w(t.getMessage());


        // The fallback for any throwable that matches none of the branches below.
        String errorMessage = "未知错误";
        if (t instanceof UnknownHostException) {
            errorMessage = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            errorMessage = "请求网络超时";
        } else if (t instanceof HttpException) {
            errorMessage = getHttpErrorMessage((HttpException) t);
        } else if (t instanceof JsonParseException) {
            errorMessage = "数据解析错误JsonParse";
            // Parse failures from Gson also toast the raw exception message, so the user sees both
            // a toast and the snackbar.
            ToastUtils.showShort(t.getMessage());
        } else if (t instanceof ParseException) {
            errorMessage = "数据解析错误Parse";
        } else if (t instanceof JSONException) {
            errorMessage = "数据解析错误Json";
        }
        ArmsUtils.snackbarText(errorMessage);
    }

    /**
     * Status codes 500, 404, 403 and 307 get fixed text. Any other code, for example 401, shows
     * the HTTP reason phrase from message().
     */
    private String getHttpErrorMessage(HttpException e) {
        String errorMsg;
        if (e.code() == 500) {
            errorMsg = "服务器发生错误";
        } else if (e.code() == 404) {
            errorMsg = "请求地址不存在";
        } else if (e.code() == 403) {
            errorMsg = "请求被服务器拒绝";
        } else if (e.code() == 307) {
            errorMsg = "请求被重定向到其他页面";
        } else {
            errorMsg = e.message();
        }
        return errorMsg;
    }
}
