// Stand-in for the RongCloud IMLib 2.x SDK (not served): the client connection and an in-memory message store.
// No server is contacted. connect() with a non-empty token reaches CONNECTED; the user id it reports is the token's
// user for tokens the backend replacement issues ("rong-<userId>-<key>", as RongCloud's server knows each token's
// user), else the id of the current user info when one was set (RongIM.setCurrentUserInfo), otherwise the token text. An empty or null
// token answers onTokenIncorrect(). Conversations and messages live in memory for the life of the process.
// Callbacks are delivered on the main looper, as the SDK does.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static OnReceiveMessageListener receiveMessageListener;
    private static ConnectionStatusListener connectionStatusListener;

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new LinkedHashMap<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String appKey;
    private String token;
    private String currentUserId;
    private UserInfo currentUserInfo;
    private int nextMessageId = 1;
    private String lastTypingTargetId;
    private String lastTypingContentType;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Called once per process (each Application start): no listeners, no connection, no messages yet. */
    public static void init(android.content.Context context, String appKey) {
        // The Context argument is ignored here; the SDK's init uses it to start its client.
        receiveMessageListener = null;
        connectionStatusListener = null;
        INSTANCE.reset();
        INSTANCE.appKey = appKey;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    public static RongIMClient connect(final String token, final ConnectCallback callback) {
        INSTANCE.token = token;
        if (TextUtils.isEmpty(token)) {
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            post(() -> {
                if (callback != null) callback.onTokenIncorrect();
            });
            return INSTANCE;
        }
        // Any non-empty token reaches CONNECTED, and ConnectCallback.onError is never called. The
        // SDK reports failed connections through onError.
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        java.util.regex.Matcher issued = java.util.regex.Pattern.compile("rong-(\\d+)-.*").matcher(token);
        INSTANCE.currentUserId = issued.matches() ? issued.group(1)
                : INSTANCE.currentUserInfo != null && INSTANCE.currentUserInfo.getUserId() != null
                ? INSTANCE.currentUserInfo.getUserId() : token;
        final String userId = INSTANCE.currentUserId;
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(() -> {
            if (callback != null) callback.onSuccess(userId);
        });
        return INSTANCE;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getToken() {
        return token;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        this.currentUserInfo = userInfo;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Changes the status and tells the connection status listener (also how a test plays a server event, e.g. a kick). */
    public void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(newStatus);
        }
    }

    public void disconnect() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public void logout() {
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        currentUserId = null;
    }

    public void sendTypingStatus(Conversation.ConversationType conversationType, String targetId, String typingContentType) {
        // Typing status is only recorded for tests and is never sent to the target, unlike the
        // SDK, which delivers it to the other side.
        lastTypingTargetId = targetId;
        lastTypingContentType = typingContentType;
    }

    public String getLastTypingTargetId() {
        return lastTypingTargetId;
    }

    public String getLastTypingContentType() {
        return lastTypingContentType;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private Conversation obtainConversation(Conversation.ConversationType type, String targetId) {
        String k = key(type, targetId);
        Conversation conversation = conversations.get(k);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(k, conversation);
            messages.put(k, new ArrayList<>());
        }
        return conversation;
    }

    private void store(Message message) {
        Conversation conversation = obtainConversation(message.getConversationType(), message.getTargetId());
        message.setMessageId(nextMessageId++);
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        messages.get(key(message.getConversationType(), message.getTargetId())).add(message);
        conversation.setLatestMessage(message);
    }

    /**
     * Stores an outgoing message in its conversation (as sent by the current user) and answers the callback:
     * onSuccess(messageId) while connected, onError(messageId, RC_NET_CHANNEL_INVALID) otherwise.
     */
    public void sendMessage(Message message, String pushContent, String pushData, final SendMessageCallback callback) {
        // pushContent and pushData are ignored; the SDK uses them for the push notification of an
        // offline receiver.
        message.setSenderUserId(currentUserId);
        store(message);
        final int id = message.getMessageId();
        final boolean connected = status == ConnectionStatusListener.ConnectionStatus.CONNECTED;
        post(() -> {
            if (callback == null) return;
            if (connected) callback.onSuccess(id);
            else callback.onError(id, ErrorCode.RC_NET_CHANNEL_INVALID);
        });
    }

    /**
     * A message arriving from the server: stored, counted as unread and handed to the receive listener. Without a
     * sender id, the conversation's target is taken as the sender.
     */
    public void receiveMessage(Message message) {
        if (message.getSenderUserId() == null) {
            message.setSenderUserId(message.getTargetId());
        }
        store(message);
        Conversation conversation = obtainConversation(message.getConversationType(), message.getTargetId());
        conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        if (receiveMessageListener != null) {
            // The count of messages still to come is always 0 here. The SDK passes how many
            // messages are left in the batch being received.
            receiveMessageListener.onReceived(message, 0);
        }
    }

    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    public void getConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Conversation> callback) {
        final Conversation conversation = getConversation(type, targetId);
        post(() -> {
            if (callback != null) callback.onSuccess(conversation);
        });
    }

    /** Conversations of the given types (all when none given), latest first. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null ? Collections.emptyList() : Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (wanted.isEmpty() || wanted.contains(conversation.getConversationType())) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    /** The messages of a conversation, oldest first (empty when the conversation does not exist). */
    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  final ResultCallback<List<Message>> callback) {
        List<Message> all = getMessages(type, targetId);
        final List<Message> latest = new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
        Collections.reverse(latest);
        post(() -> {
            if (callback != null) callback.onSuccess(latest);
        });
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        // The conversation's messages are deleted together with it. The SDK's removeConversation
        // takes the conversation off the list but keeps its messages.
        messages.remove(key(type, targetId));
        return conversations.remove(key(type, targetId)) != null;
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, final ResultCallback<Boolean> callback) {
        final boolean removed = removeConversation(type, targetId);
        post(() -> {
            if (callback != null) callback.onSuccess(removed);
        });
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = getConversation(type, targetId);
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        return true;
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : getConversationList(types)) {
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    /** Forgets every conversation, message and the connection (for tests that need a fresh client). */
    public void reset() {
        conversations.clear();
        messages.clear();
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        token = null;
        currentUserId = null;
        currentUserInfo = null;
        lastTypingTargetId = null;
        lastTypingContentType = null;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_CHANNEL_INVALID(30001, "Socket does not exist"),
        RC_NET_UNAVAILABLE(30002, "Socket connection is not available"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "Token is incorrect"),
        PARAMETER_ERROR(33003, "Parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID
        }
    }
}
