/*
 * Builds RongIM messages and delivers them through receiveMessage, so a test can fill a
 * conversation before any screen opens. deposit builds the SystemMessage whose title and content
 * are both the amount, which ChatTest sees rendered as "￥" plus the amount.
 */
package com.alralix.pro.alralix.message;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/** Messages arriving through the RongCloud stand-in. */
final class Chat {
    private Chat() {
    }

    /** A message arriving from the server in the conversation (type, targetId). */
    static Message arrive(Conversation.ConversationType type, String targetId, MessageContent content) {
        // The message is filed under the given conversation type and target id, which ChatTest
        // sets to the other user's store id.
        Message message = Message.obtain(targetId, type, content);
        io.rong.imkit.RongIM.getInstance().receiveMessage(message);
        return message;
    }

    /** A deposit message as EarnestPayPlugin sends it (the amount as title and content). */
    static com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage deposit(String money) {
        com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage m = new com.alralix.pro.alralix.mvp.ui.adapter.rongyunmessage.SystemMessage();
        m.setTitle(money);
        m.setContent(money);
        return m;
    }
}
