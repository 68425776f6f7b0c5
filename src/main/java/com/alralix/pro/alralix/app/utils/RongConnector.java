package com.alralix.pro.alralix.app.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.alralix.pro.alralix.AlraLixApplication;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class RongConnector {
    public static void connect(Context context, String token) {

        // Connects only in the main process, whose name equals the package name; calls from any
        // other process do nothing.
        if (context.getApplicationInfo().packageName.equals(AlraLixApplication.getProcessName(context.getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                /**
                 * 成功
                 * @param userid 当前 token 对应的用户 id
                 */
                @Override
                public void onSuccess(String userid) {
                    onUserId(userid);
                }

                /**
                 * 失败
                 */
                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    // Failures only go to a toast together with the error code; nothing is retried.
                    ToastUtils.showShort("Rong链接失败，错误码：" + e);
                }

                /**
                 * 成功
                 * @param userid 当前 token 对应的用户 id
                 */
                public void onUserId(String userid) {

                }

                @Override
                public void onTokenIncorrect() {
                    ToastUtils.showShort("Rong token错误");
                }
            });
        }
    }
}
