/*
 * Stores a single static PayCallback, replaced by each setPayCallback call, and declares a WeChat
 * pay entry taking a context and order parameters.
 */
package com.alralix.pro.alralix.app.utils;

import android.content.Context;

import com.alralix.pro.alralix.mvp.model.entity.WXPayOrderParamResponse;

public class WechatPayHelper {
    private static PayCallback payCallback;

    public static void setPayCallback(PayCallback payCallback) {
        WechatPayHelper.payCallback = payCallback;
    }

    public interface PayCallback {

    }

    public static void startWechatPay(Context context, WXPayOrderParamResponse mPayOrderResponse){
    }
}
