package com.alralix.pro.alralix.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.jess.arms.utils.ArmsUtils;
import com.alralix.pro.alralix.mvp.ui.activity.CircleListActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SeeRequestActivity;
import com.alralix.pro.alralix.mvp.ui.activity.SystemMessageActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;

/**
 * Conversation list adapter that mutes system conversations, broadcasts unread counts for the main
 * screen's red dot, and routes taps on system rows by sender id.
 */
public class SystemConversationAdapter extends ConversationListAdapter {

    private Context context;
    private LocalBroadcastManager lbm;

    public SystemConversationAdapter(Context context) {

        super(context);
        this.context = context;

        lbm = LocalBroadcastManager.getInstance(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {

        View view = super.newView(context, position, group);

        return view;
    }

    @Override
    protected void bindView(final View v, int position, final UIConversation data) {

        // Set before super.bindView so the row is bound with REMIND_ONLY already applied.
        if (data != null && data.getConversationType().equals(Conversation.ConversationType.SYSTEM)) {
            //对系统消息免打扰处理
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }

        super.bindView(v, position, data);

        if (data != null) {

            //发送消息广播用于设置主界面小红点显示
            if (data.getUnReadMessageCount() > 0) {

                // This is sent on every bind of a row with unread messages, so receivers can get
                // repeats. Rows that are neither SYSTEM nor PRIVATE send the action with no
                // extras.
                Intent intent = new Intent("com.alralix.add.red.dot");

                if (data.getConversationType().equals(Conversation.ConversationType.SYSTEM)) {

                    intent.putExtra("isSystem", true);
                    intent.putExtra("systemNum", data.getUnReadMessageCount());
                }

                if (data.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {

                    intent.putExtra("isPrivate", true);
                    intent.putExtra("privateNum", data.getUnReadMessageCount());
                }

                lbm.sendBroadcast(intent);
            }

            if (data.getConversationType().equals(Conversation.ConversationType.SYSTEM)) {

                Intent hideMessageBroadcast = new Intent("com.alralix.hide.message.item");

                // These type codes match the systemMessageType values in openSystemConversation
                // (1000 maps to 1, 1002 to 3, 1004 to 2). Sender ids not listed here send no hide
                // broadcast.
                switch (data.getConversationSenderId()) {

                    case "1000":

                        hideMessageBroadcast.putExtra("type", 1);
                        break;

                    case "1002":

                        hideMessageBroadcast.putExtra("type", 3);
                        break;

                    case "1003":

                        hideMessageBroadcast.putExtra("type", 4);
                        break;

                    case "1004":

                        hideMessageBroadcast.putExtra("type", 2);
                        break;

                    case "1006":

                        hideMessageBroadcast.putExtra("type", 6);
                        break;

                    case "1007":

                        hideMessageBroadcast.putExtra("type", 5);
                        break;

                    default:

                        hideMessageBroadcast = null;
                        break;
                }

                if (ObjectUtils.isNotEmpty(hideMessageBroadcast)) {

                    lbm.sendBroadcast(hideMessageBroadcast);
                }

                // Only system rows get a click listener here.
                v.setOnClickListener(v1 -> openSystemConversation(data, v1));
            }

        }
    }

    //系统消息各个捷径入口
    private void openSystemConversation(UIConversation data, View view) {
        Intent systemIntent = new Intent(context, SystemMessageActivity.class);

        // Each listed sender id clears the unread status of its system conversation before its
        // screen is opened.
        switch (data.getConversationSenderId()) {

            case "1000":

                systemIntent.putExtra("systemMessageType", 1);

                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, data.getConversationSenderId());

                ArmsUtils.startActivity(systemIntent);
                break;

            case "1002":

                systemIntent.putExtra("systemMessageType", 3);

                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, data.getConversationSenderId());

                ArmsUtils.startActivity(systemIntent);
                break;

            case "1003":

                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, data.getConversationSenderId());

                ArmsUtils.startActivity(SeeRequestActivity.class);

                break;

            case "1004":

                systemIntent.putExtra("systemMessageType", 2);

                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, data.getConversationSenderId());

                ArmsUtils.startActivity(systemIntent);
                break;

            case "1006":

                Intent greetIntent = new Intent(context, CircleListActivity.class);
                greetIntent.putExtra("isCircleMessageList", false);

                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, data.getConversationSenderId());

                ArmsUtils.startActivity(greetIntent);
                break;

            case "1007":

                Intent circleIntent = new Intent(context, CircleListActivity.class);
                circleIntent.putExtra("isCircleMessageList", true);

                RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, data.getConversationSenderId());

                ArmsUtils.startActivity(circleIntent);
                break;

            default:

                break;
        }

        // This stays 0 when the sender id is not an integer, so the user branch below is skipped
        // for ids that are not numbers.
        int userId = 0;

        try {
            userId = Integer.valueOf(data.getConversationSenderId());

        } catch (Exception e) {
        }

        // Ids from 10000 up are treated as users. The listed ids 1000 to 1007 are all below this,
        // so at most one screen opens per tap. For example, "12345" gives userId 12345.
        if (userId >= 10000) {

            Intent friendIntent = new Intent(context, CircleListActivity.class);
            friendIntent.putExtra("userId", userId);

            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, data.getConversationSenderId());

            ArmsUtils.startActivity(friendIntent);
        }
    }
}
