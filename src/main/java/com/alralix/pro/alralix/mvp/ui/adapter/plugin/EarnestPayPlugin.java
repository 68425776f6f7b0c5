/*
 * Adds a deposit button to the chat input panel. It opens EarnestPayActivity for the current chat
 * partner and, when that screen returns success, sends the returned amount as a SystemMessage.
 * onClick stores the target id and starts the screen under request code 202, and onActivityResult
 * uses that stored id, so onClick must run first. The result of the send is reported only by a
 * short toast.
 */
package com.alralix.pro.alralix.mvp.ui.adapter.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.alralix.pro.alralix.R;
import com.alralix.pro.alralix.mvp.ui.activity.EarnestPayActivity;
import com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * 自定义的约会定金插件
 */
public class EarnestPayPlugin implements IPluginModule {


    /**
     * Set in onClick and read when the pay screen returns, because the result callback receives no
     * extension.
     */
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.icon_conversation_more_earnest);
    }

    @Override
    public String obtainTitle(Context context) {
        return "约会定金";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        targetId = extension.getTargetId();
        Intent intent = new Intent(currentFragment.getActivity(), EarnestPayActivity.class);
        // The pay screen receives the partner id under the key targetId.
        intent.putExtra("targetId", extension.getTargetId());
        extension.startActivityForPluginResult(intent, 202, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            // The amount arrives as a string under the key money and is used unchanged as both the
            // title and the content.
            String money = data.getStringExtra("money");
            SystemMessage systemMessage = new SystemMessage();
            systemMessage.setTitle(money);
            systemMessage.setContent(money);
            // The message is encoded to bytes and rebuilt through the byte-array constructor, so
            // the instance that is sent is the one parsed back from its encoded form.
            byte[] money1 = systemMessage.encode();
            SystemMessage systemMessage1 = new SystemMessage(money1);
            // The message is always addressed as a PRIVATE conversation, whatever type the chat
            // had.
            Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, systemMessage1);
            // The push content and the push data are the same fixed text.
            RongIM.getInstance().sendMessage(message,
                    "支付定金","支付定金",new RongIMClient.SendMessageCallback(){
                        @Override
                        public void onSuccess(Integer o) {
                            // The callback value is the id of the sent message.
                            showPaySuccess(o);
                        }

                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                            ToastUtils.showShort("发送消息失败");
                        }

                        public void showPaySuccess(Integer o) {
                            ToastUtils.showShort("支付定金成功");
                        }
                    });
        }
    }
}
