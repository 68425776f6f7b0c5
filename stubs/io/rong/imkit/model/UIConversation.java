// Stand-in for the RongCloud IMKit 2.x SDK (not served): a conversation as shown in the conversation list.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class UIConversation {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderId;
    private String title;
    private int unReadMessageCount;
    private long updateTime;
    private Message latestMessage;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    public static UIConversation obtain(Conversation conversation) {
        UIConversation ui = new UIConversation();
        ui.conversationType = conversation.getConversationType();
        ui.targetId = conversation.getTargetId();
        ui.senderId = conversation.getSenderUserId();
        ui.title = conversation.getConversationTitle();
        if (ui.title == null && conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            // as in the SDK, a private conversation is titled with the cached user name
            io.rong.imlib.model.UserInfo info = io.rong.imkit.RongIM.getInstance().getUserInfo(conversation.getTargetId());
            ui.title = info == null ? null : info.getName();
        }
        ui.unReadMessageCount = conversation.getUnreadMessageCount();
        ui.updateTime = conversation.getSentTime();
        ui.latestMessage = conversation.getLatestMessage();
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getConversationSenderId() {
        return senderId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    public void setUIConversationTitle(String title) {
        this.title = title;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public long getUIConversationTime() {
        return updateTime;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType type) {
        this.unreadType = type;
    }

    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }
}
